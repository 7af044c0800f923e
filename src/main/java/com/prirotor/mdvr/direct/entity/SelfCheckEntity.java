package com.prirotor.mdvr.direct.entity;

/**
 * One row of a self-check result: the module, its result text and the item checked.
 */
public class SelfCheckEntity {

    private final String module;
    private final String value;
    private final String name;

    public SelfCheckEntity(String module, String value, String name) {
        this.module = module;
        this.value = value;
        this.name = name;
    }
}

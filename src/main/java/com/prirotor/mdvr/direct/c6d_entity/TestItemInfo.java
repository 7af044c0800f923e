package com.prirotor.mdvr.direct.c6d_entity;

import java.io.Serializable;

/**
 * A section of the module status list and whether the user chose to show (test) it. Stored in
 * the preferences, so it is serializable.
 */
public class TestItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String testName;
    private boolean test;

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    /** Names the item, so a saved list's text tells which items it holds. */
    @Override
    public String toString() {
        return "TestItemInfo{testName='" + testName + "', test=" + test + "}";
    }
}

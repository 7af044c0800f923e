package com.symetia.ibase.entity;

/**
 * State of the BeiDou positioning module; same keys as GPS.
 */
public class BDStateEntity extends GpsStateEntity {
}

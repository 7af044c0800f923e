package com.symetia.ibase.entity;

/**
 * State of the mixed-constellation positioning module; same keys as GPS.
 */
public class MixPlanetEntity extends GpsStateEntity {
}

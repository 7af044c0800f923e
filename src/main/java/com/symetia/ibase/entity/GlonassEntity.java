package com.symetia.ibase.entity;

/**
 * State of the GLONASS positioning module; same keys as GPS.
 */
public class GlonassEntity extends GpsStateEntity {
}

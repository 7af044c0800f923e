package com.symetia.ibase.entity;

/**
 * Six-axis sensor reading: acceleration (AX, AY, AZ) and angle (X, Y, Z). The field names are the
 * JSON keys.
 */
public class X6Info {
    public double AX;
    public double AY;
    public double AZ;
    public double X;
    public double Y;
    public double Z;
}

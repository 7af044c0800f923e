package com.prirotor.mdvr.direct.p3ahd;

/**
 * The AHD channel and door of the P3 counter that the web page's setP3AhdData opened.
 */
public class P3AhdConstant {

    public static int channel = 0;

    public static int doorIndex = 0;
}

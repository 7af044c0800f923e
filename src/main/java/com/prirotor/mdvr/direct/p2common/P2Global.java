/*
 * Holds key strings for device connection settings and two ratio values, all as mutable public
 * static fields.
 */
package com.prirotor.mdvr.direct.p2common;

public class P2Global {
	public static String P2_IP = "device_ip";
	public static String P2_CHN = "device_chn";
	public static String P2_PORT = "device_port";
	public static String P2_USER = "device_user";
	public static String P2_PWD = "device_pwd";
	public static float ORIGINAL_RATIO = 6f;

	public static float P5_ORIGINAL_RATIO = 1f;

}

package com.prirotor.mdvr.direct;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dx.mdvr.direct";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "f190dx";
  public static final int VERSION_CODE = 2022050701;
  public static final String VERSION_NAME = "1.0.7";
}

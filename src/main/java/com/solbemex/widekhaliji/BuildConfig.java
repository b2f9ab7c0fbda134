package com.solbemex.widekhaliji;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solbemex.widekhaliji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 20807;
  public static final String VERSION_NAME = "2.8.7";
  public static final String ENVIRONMENT = "Production";
}

package com.garrilin.streannott;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.americano.media";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "americano_media";
  public static final int VERSION_CODE = 2023032209;
  public static final String VERSION_NAME = "3.8.75";
}

package com.alrotec.lawyer_admin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alrotec.lawyer_admin";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.2";
  // Fields from build type: release
  public static final String CIM_API_URL = "http://203.0.113.10:8081/law-client";
  public static final Integer CIM_SERVER_PORT = Integer.valueOf(23456);
  public static final String CIM_SERVER_HOST = "203.0.113.10";
}

package com.example.lockup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.dorbelor.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "LockUp";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "";
  public static final int UPDATE_DELAY = 300;
  public static final String BUILDING_TAG = "LOCKUP";
  public static final String LOCKUP_URL = "https://backend.example/rest/v1";
}

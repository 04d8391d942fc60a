package com.galvoto.profile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galvoto.profile";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DEBUG_MODE = false;
}

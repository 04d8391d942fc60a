package com.galvoto.global;

public final class BuildConfig {
  public static final Boolean DEBUG_MODE = false;
  public static final Boolean DEV_MODE = BuildConfig.DEBUG_MODE;
  public static final Boolean STAGE_MODE = BuildConfig.DEV_MODE;
}

package com.galvoto.analytics;

public final class BuildConfig {
  public static final Boolean DEBUG_MODE = false;
}

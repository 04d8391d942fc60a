package com.galvoto.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galvoto.api";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DEBUG_MODE = false;
  public static final Boolean DEV_MODE = BuildConfig.DEBUG_MODE;
  public static final Boolean PRODUCTION_MODE = true;
  public static final Boolean STAGE_MODE = BuildConfig.DEV_MODE;
  public static final String GRAPH_QLSOCKET_URL = "wss://api.example/graphqlws";
  public static final String GRAPH_QL_URL = "https://api.example/graphql";
}

package com.galvoto.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvoto.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodServer";
  public static final int VERSION_CODE = 6913;
  public static final String VERSION_NAME = "4.13.4";
  public static final Boolean DEBUG_MODE = false;
  public static final Boolean DEV_MODE = BuildConfig.DEBUG_MODE;
  public static final Boolean PRODUCTION_MODE = true;
  public static final Long REFRESH_TIME_SEC = 43200L; // 12h
  public static final Boolean STAGE_MODE = BuildConfig.DEV_MODE;
  public static final String PAYPAL_REDIRECT = "marketplace-payment-main://";
  public static final String ONETRUST_DOMAIN_URL = "cdn.cookielaw.org";
  public static final String ONETRUST_APP_ID = "ONETRUST_APP_ID_PLACEHOLDER";
  public static final String KEY_ALWAYS_SHOW_2023_IMPACT_POPUP = "always_show_2023_impact_popup";
  public static final String KEY_IS_2023_IMPACT_ACTIVE = "is_2023_impact_active";
  public static final String KEY_ADS_ITEMS_ENABLE = "ads_items_enable";
  public static final String KEY_ADS_SCREEN_ENABLE = "ads_screen_enable";
  public static final String KEY_AD_STARTS_AFTER = "player_ad_start_after_x_tracks";
  public static final String KEY_AD_TRACKS_BETWEEN = "player_ad_tracks_between_ads";
  public static final String KEY_AD_ACCOUNTS_DISABLE = "player_ad_accounts_disable";
  public static final String KEY_AD_TIME_BETWEEN = "player_ad_minimum_time_between_ads";
  public static final String KEY_AD_SKIP_TIME = "player_ad_time_until_skip";
  public static final String KEY_IS_AD_DISABLED = "player_ad_disabled";
  public static final String KEY_LIST_ADS = "list_ads";
  public static final String KEY_CAROUSEL_ADS = "carousel_ads";
  public static final String KEY_NEW_AND_NOTABLE_DECREMENT = "new_and_notable_date_decrement";
}

package com.galvoto.api.ads.models

/**
 * The kinds of item shown as ads (Remote Config JSON); none by default.
 */
class AdsItemsEnableAPI(
    val isTracksAdsEnable: Boolean = false,
    val isMusicianAdsEnable: Boolean = false,
    val isAlbumAdsEnable: Boolean = false
)

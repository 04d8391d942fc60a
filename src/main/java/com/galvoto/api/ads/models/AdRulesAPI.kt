package com.galvoto.api.ads.models

/**
 * Where ads go in a list (Remote Config JSON): the position of the first one, how many items stand
 * between two, and how many at most.
 */
class AdRulesAPI(
    val firstAdShowPosition: Int = 5,
    val itemsBetweenAds: Int = 10,
    val maxAds: Int = 999
)

package com.galvoto.ads.models

import com.galvoto.api.ads.models.AdRulesAPI
import com.galvoto.api.ads.models.AdSystemRulesAPI

/**
 * Where sponsored items go in a list: the first at firstAdShowPosition, then one after every
 * itemsBetweenAds items, at most maxAds of them (-1: no limit).
 */
class AdRules(api: AdRulesAPI) {
    val firstAdShowPosition = api.firstAdShowPosition
    val itemsBetweenAds = api.itemsBetweenAds
    val maxAds = api.maxAds
}

/**
 * The remote ad settings: the rules of plain lists and of carousels, and the screens and kinds of
 * item that show sponsored items.
 */
class AdSystemRules(api: AdSystemRulesAPI) {
    val listAdRules = AdRules(api.listAdRules)
    val carouselAdRules = AdRules(api.carouselAdRules)
    val adsScreenEnable: List<AdsScreenEnableType> = AdsScreenEnableType.getAdsScreenList(api.adsScreenEnableAPI)
    val adsItemsEnable: List<AdsItemEnableType> = AdsItemEnableType.getAdsItemsList(api.adsItemsEnableAPI)
}

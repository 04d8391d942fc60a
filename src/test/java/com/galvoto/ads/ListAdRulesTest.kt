package com.galvoto.ads

import com.galvoto.ads.manager.AdManager
import com.galvoto.ads.models.AdModel
import com.galvoto.ads.models.AdSystemRules
import com.galvoto.ads.models.AdsItemEnableType
import com.galvoto.ads.models.AdsScreenEnableType
import com.galvoto.api.ads.models.AdRulesAPI
import com.galvoto.api.ads.models.AdSystemRulesAPI
import com.galvoto.api.ads.models.AdsItemsEnableAPI
import com.galvoto.api.ads.models.AdsScreenEnableAPI
import com.galvoto.global.interfaces.Identifiable
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where sponsored items go in paged lists: the first at its position, then one after every
 * itemsBetweenAds items across pages; none on a screen or for an item kind the rules leave out.
 */
class ListAdRulesTest {
    private val rules = rules(AdRulesAPI(firstAdShowPosition = 3, itemsBetweenAds = 2))

    private fun rules(list: AdRulesAPI) = AdSystemRules(AdSystemRulesAPI(list, AdRulesAPI(),
        AdsScreenEnableAPI(isTopChartsScreenEnable = true), AdsItemsEnableAPI(isTracksAdsEnable = true)))

    private class Item(override val identifier: Int) : Identifiable

    private fun List<Identifiable>.shape() = joinToString(",") { if (it is AdModel) "AD" else "${it.identifier}" }

    @Test
    fun adsGoAtTheirPositionsAcrossPagesOnlyWhereTheRulesAllowThem() {
        val charts = AdManager(false, AdsScreenEnableType.TOP_CHART, adSystemRulesTest = rules)
        assertEquals("0,1,AD,2,3", charts.getListWithAds((0..3).map(::Item), AdsItemEnableType.TRACKS).shape())
        assertEquals("AD,4,5,AD,6,7", charts.getListWithAds((4..7).map(::Item), AdsItemEnableType.TRACKS).shape())

        val notable = AdManager(false, AdsScreenEnableType.NOTABLE, adSystemRulesTest = rules)
        assertEquals("0,1,2,3", notable.getListWithAds((0..3).map(::Item), AdsItemEnableType.TRACKS).shape())
        assertEquals("0,1,2,3", charts.apply { clearManager() }.getListWithAds((0..3).map(::Item), AdsItemEnableType.ALBUM).shape())

        // a page that ends on an ad's place takes it, and the pages after it go on taking theirs
        val onEdge = AdManager(false, AdsScreenEnableType.TOP_CHART, adSystemRulesTest = rules(AdRulesAPI(firstAdShowPosition = 4, itemsBetweenAds = 2)))
        assertEquals("0,1,2,AD,3", onEdge.getListWithAds((0..3).map(::Item), AdsItemEnableType.TRACKS).shape())
        assertEquals("4,AD,5,6,AD,7", onEdge.getListWithAds((4..7).map(::Item), AdsItemEnableType.TRACKS).shape())
        val capped = AdManager(false, AdsScreenEnableType.TOP_CHART, adSystemRulesTest = rules(AdRulesAPI(firstAdShowPosition = 3, itemsBetweenAds = 2, maxAds = 1)))
        assertEquals("0,1,AD,2,3,4,5,6,7", capped.getListWithAds((0..7).map(::Item), AdsItemEnableType.TRACKS).shape())
    }
}

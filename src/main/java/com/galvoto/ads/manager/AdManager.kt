/*
 * Inserts ad placeholders into each arriving page of a list. It counts items and ads across pages
 * so that ad positions continue from one page to the next, and clearManager resets these counts.
 */
package com.galvoto.ads.manager

import com.galvoto.ads.AdsWrapper
import com.galvoto.ads.models.AdModel
import com.galvoto.ads.models.AdRules
import com.galvoto.ads.models.AdSystemRules
import com.galvoto.ads.models.AdsItemEnableType
import com.galvoto.ads.models.AdsScreenEnableType
import com.galvoto.ads.store.SponsoredStore
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.AdManagerInterface
import io.reactivex.rxjava3.core.Single

class AdManager(isCarousel: Boolean, private val screenEnable: AdsScreenEnableType?,
                sponsoredStoreTest: SponsoredStoreCallback? = null, adSystemRulesTest: AdSystemRules? = null) :
    AdManagerInterface {

    private val adRules : AdRules
    private var numberOfElements = 0
    private var numberOfAdsAdded = 0
    /**
     * One-based position, counting both items and ads, where the next ad goes.
     */
    private var nextAdPosition: Int = 0
    private val adSystemRules: AdSystemRules
    val store : SponsoredStoreCallback

    init {
        adSystemRules = adSystemRulesTest ?: AdsWrapper.adSystemRules
        adRules = if(isCarousel) adSystemRules.carouselAdRules else adSystemRules.listAdRules
        nextAdPosition = adRules.firstAdShowPosition
        store = sponsoredStoreTest ?: SponsoredStore()
    }

    fun getListWithAds(newList: List<Identifiable>, adsItemsEnableType: AdsItemEnableType?) : List<Identifiable> {
        // A true result means no ad goes into this page, but the page still counts toward
        // numberOfElements.
        if (checkRules(newList.size, adsItemsEnableType)) {
            numberOfElements += newList.size
            return newList
        }

        val list  = newList.toMutableList()
        // Example: first position 3, gap 4, no history, page of 10 gives i = 2. Then
        // nextAdPosition = 8 gives i = 7, and nextAdPosition = 13 gives i = 12, past the 12-item
        // list.
        var i = (nextAdPosition - (numberOfElements+numberOfAdsAdded)) -1
        var innerCounter = 0


        while((i > -1 && i < list.size) && !isMaxAds()) {
           ++innerCounter
            list.add(i, AdModel(this::getAd))
            nextAdPosition += adRules.itemsBetweenAds+1
            ++numberOfAdsAdded
            // numberOfAdsAdded includes ads already inserted into this page; innerCounter adds
            // them back because they sit inside list.
            i = (nextAdPosition - (numberOfElements+numberOfAdsAdded)) + innerCounter - 1
        }

        numberOfElements += newList.size
        return list
    }


    internal fun getAd(type: String) : Single<*> = store.getSponsored(type)


    override fun clearManager() {
        numberOfElements = 0
        numberOfAdsAdded = 0
        nextAdPosition = adRules.firstAdShowPosition
    }

    /**
     * The ad position must lie after the items already counted and no later than the last item of
     * this page.
     */
    private fun theListWillHaveAds(newListSize: Int) : Boolean = nextAdPosition > (numberOfElements + numberOfAdsAdded) && nextAdPosition <= (numberOfElements + numberOfAdsAdded + newListSize)

    /**
     * A maxAds of -1 means no limit.
     */
    private fun isMaxAds() : Boolean = if(adRules.maxAds == -1) false else adRules.maxAds <= numberOfAdsAdded

    /**
     * True means skip ads: the limit is reached, the next position lies outside this page, or the
     * screen or item type is not enabled.
     */
    private fun checkRules(newListSize: Int, adsItemsEnableType: AdsItemEnableType?) : Boolean = !(!isMaxAds() && theListWillHaveAds(newListSize) && (adSystemRules.adsScreenEnable.any { it.value == screenEnable?.value } && adSystemRules.adsItemsEnable.any { it.value ==  adsItemsEnableType?.value }))
}

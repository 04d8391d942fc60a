/*
 * Builds the profile's carousel holders from the zipped search, bulk-deal and settings results,
 * and records the bulk-deal flag and the track count on the fragment.
 */
package com.galvoto.mobile.profile

import com.galvoto.models.Musician
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.views.holders.CarouselHolders
import io.reactivex.rxjava3.functions.Function3

internal class BuildCarouselHoldersFunction(private val fragment: ProfileDetailsFragment) :
    Function3<List<NewDefaultSearch>, List<Musician.BulkDeal>, Boolean, List<CarouselHolders>> {

    override fun apply(
        profileDataList: List<NewDefaultSearch>,
        bulkDeals: List<Musician.BulkDeal>,
        followingProfileSettings: Boolean
    ): List<CarouselHolders> {
        fragment.hasBulkDeals = bulkDeals.isNotEmpty()
        // Takes the count from the first search section only, and falls back to 0 when the list is
        // empty.
        fragment.profile!!.statsObs.value!!.tracks =
            profileDataList.firstOrNull()?.numberOfElements ?: 0

        return profileDataList
            .mapIndexedNotNull { index, item ->
                if (item.searchItems.isNotEmpty()) {
                    // The index is the original position, so skipped empty sections do not shift
                    // orderList lookups.
                    fragment.getCarousel(item.searchItems, fragment.orderList.getOrNull(index))
                } else null
            }
    }
}

/*
 * Runs a general track search on the IO scheduler and maps its hits to playables. Parameters that
 * are not Algolia search params return an empty list at once, without any request.
 */
package com.galvoto.mobile.profile

import com.galvoto.api.SuperParams
import com.galvoto.api.algolia.AlgoliaQueriesType
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.models.player.Playable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal object TrackSearchQueryFunction : (SuperParams) -> Single<List<Playable>> {
    override fun invoke(params: SuperParams): Single<List<Playable>> {
        val algoliaParams = (params as? AlgoliaRequests.SearchParams) ?: return Single.just(emptyList())

        return AlgoliaRequests.getTrackSearch(AlgoliaQueriesType.GENERAL, algoliaParams)
            .subscribeOn(Schedulers.io())
            .map(SearchHitsPlayablesMapper)
    }
}

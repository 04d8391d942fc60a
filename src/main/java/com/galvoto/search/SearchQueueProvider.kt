/*
 * Supplies the playback queue for search by running an Algolia category search on the IO scheduler
 * and mapping the response to Playable items with QueueResultMapper.
 */
package com.galvoto.search

import com.galvoto.api.SuperParams
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.models.player.Playable

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal object SearchQueueProvider : (SuperParams) -> Single<List<Playable>> {
    override fun invoke(params: SuperParams): Single<List<Playable>> {
        // Params of any other type produce an empty list instead of an error.
        return (params as? AlgoliaRequests.SearchParams)?.let {
            AlgoliaRequests.searchByCategory(it).subscribeOn(Schedulers.io()).map(QueueResultMapper)
        } ?: Single.just(listOf())
    }
}

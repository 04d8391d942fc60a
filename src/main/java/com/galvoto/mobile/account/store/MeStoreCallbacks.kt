/*
 * Declares the four track-list queries a Me store must offer, each taking MeRequestsV2.Params and
 * returning a Single list of Track, on top of TestingStoreCallbacks and StoreCallbacks typed with
 * A and MeRequestsV2.Params; MeStore implements it.
 */
package com.galvoto.mobile.account.store

import com.galvoto.api.me.MeRequestsV2
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.testing.TestingStoreCallbacks
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

interface MeStoreCallbacks<A : Identifiable> : TestingStoreCallbacks, StoreCallbacks<A, MeRequestsV2.Params> {
    fun getHistoryTracks(params: MeRequestsV2.Params): Single<List<Track>>
    fun getPurchasedTracks(params: MeRequestsV2.Params): Single<List<Track>>
    fun getFavoritesTracks(params: MeRequestsV2.Params): Single<List<Track>>
    fun getLyricsTracks(params: MeRequestsV2.Params): Single<List<Track>>
}

/*
 * Implements the cart's playable-track request: it fetches a track by id with TracksRequestsApollo
 * and maps the emitted fragment to a PlayableTrackSimple through PlayableTrackSimpleFactory.
 */
package com.galvoto.mobile.creation.cart

import com.galvoto.cart.models.PlayableTrackSimple
import com.galvoto.cart.stores.PlayableTrackRequestImplementationInterface
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo

import io.reactivex.rxjava3.core.Single

class PlayableTrackRequestImplementation : PlayableTrackRequestImplementationInterface {

    override fun getPlayableTrack(id: String): Single<PlayableTrackSimple> {

        return TracksRequestsApollo.getTrack(id).map {
            PlayableTrackSimpleFactory.initWith(it)
        }
    }
}

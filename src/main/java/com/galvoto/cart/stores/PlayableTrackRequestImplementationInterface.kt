/*
 * Declares a one-method contract for fetching a playable track by id.
 */
package com.galvoto.cart.stores

import com.galvoto.cart.models.PlayableTrackSimple

import io.reactivex.rxjava3.core.Single

interface PlayableTrackRequestImplementationInterface {
    fun getPlayableTrack(id: String): Single<PlayableTrackSimple>
}

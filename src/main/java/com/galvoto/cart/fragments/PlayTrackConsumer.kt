/*
 * Receives a track id. When it equals the id of BasePlayer's current playable, playback is toggled
 * through the callbacks; otherwise the fragment fetches that track's info.
 */
package com.galvoto.cart.fragments

import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks

import io.reactivex.rxjava3.functions.Consumer

/**
 * For previewing song when click on play button
 */
class PlayTrackConsumer(val playerCallback: PlayerCallbacks, val cartFragment: CartFragment): Consumer<String> {
    override fun accept(it: String) {
        if (it == BasePlayer.currentPlayableObservable.value?.playableId) {
            playerCallback.switchPlay()
        } else {
            cartFragment.getTrackInfo(it)
        }
    }

}

package com.galvoto.player.ads

import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.player.PlayerWrapper
import com.galvoto.player.interfaces.LoadAdCallbacks

/**
 * Holds the next audio ad; it asks [PlayerWrapper.adLoader] for one when created and after each
 * ad played.
 */
class AdQueue(playable: Playable?, playableContent: List<Playable>) :
    Queue(QUEUE_ID, playable, playableContent, true), LoadAdCallbacks {

    override val initialPlayable: Playable?
        get() = getPlayable(0)

    init {
        requestNewAD()
    }

    fun requestNewAD() {
        PlayerWrapper.adLoader?.invoke(this)
    }

    override fun loadAd(playable: Playable) {
        content.clear()
        content.add(playable)
    }

    override fun loadAdFailed(throwable: Throwable) {
        content.clear()
    }

    companion object {
        const val QUEUE_ID = "AD_QUEUE"
    }
}

/*
 * Shows a playlist's title and colors it by whether the player's current queue is this playlist's
 * queueId. bindPlayer sets the text and the color once. It then keeps one subscription to the
 * player's playable stream that recomputes the color on later changes.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.global.extensions.idToColor
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToTextView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PlaylistTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GalvoToTextView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    fun bindPlayer(playlist:Playlist, rxDisposer: RxDisposer) {

        text = playlist.title

        setIsCurrentPlaylist(playlist.queueId)

        // The previous subscription is disposed first because it captured an earlier playlist.
        // Without this, a reused view could be recolored for that playlist. The new subscription
        // is also handed to rxDisposer so its owner can dispose it.
        disposable?.dispose()

        // Skip the current value and only react to later playable changes
        disposable = BasePlayer.currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // NullPlayable emissions leave the color as it was instead of recomputing it.
                if (it !is NullPlayable)
                    setIsCurrentPlaylist(playlist.queueId)
            }
            .also { it.addToDisposer(rxDisposer) }
    }

    /**
     * Uses the interactive color while the player reports this queue as current, and the primary
     * color otherwise.
     */
    private fun setIsCurrentPlaylist(queueId: String) {
        setTextColor(
            if (BasePlayer.isCurrentQueue(queueId))
                R.color.appInteractiveColor.idToColor(context)
            else
                R.color.appPrimaryColor.idToColor(context)
        )
    }
}

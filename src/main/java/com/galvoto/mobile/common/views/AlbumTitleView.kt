/*
 * Shows an album title, colored interactive while the player's current queue is this album's queue
 * and primary otherwise. bindPlayer sets the color at once, then recolors on each later playable
 * change until the subscription is disposed here or through the RxDisposer.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToColor
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Album
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AlbumTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GalvoToTextView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    fun bindPlayer(album: Album, rxDisposer: RxDisposer) {
        text = album.details.title
        setIsCurrentAlbum(album.queueId)

        // Disposing the prior subscription keeps a rebound view from recoloring for an earlier
        // album.
        disposable?.dispose()
        // skip(1) drops the first emission; the color was already set synchronously above. Results
        // are observed on the main thread because they change the text color.
        disposable = BasePlayer
            .currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // NullPlayable emissions are ignored, so the color from the last real playable
                // stays.
                if(it is NullPlayable){
                    return@subscribe
                }

                setIsCurrentAlbum(album.queueId)
            }
            .also { it.addToDisposer(rxDisposer) }
    }

    private fun setIsCurrentAlbum(queueId: String) {
        if (BasePlayer.isCurrentQueue(queueId)) {
            setTextColor(idToColor(R.color.appInteractiveColor, context))
        } else {
            setTextColor(idToColor(R.color.appPrimaryColor, context))
        }
    }
}

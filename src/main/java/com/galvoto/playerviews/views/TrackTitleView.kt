/*
 * Shows a track title in the interactive color while that track is the player's current playable,
 * and in the primary color otherwise. bindPlayer sets the text and color at once, then subscribes
 * to BasePlayer's current-playable stream. It recolors on the main thread for each emission other
 * than a NullPlayable, replacing any previous subscription.
 */
package com.galvoto.playerviews.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

import com.galvoto.global.extensions.idToColor
import com.galvoto.models.player.Playable
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.playerviews.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class TrackTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    fun bindPlayer(playable: Playable,rxDisposer: RxDisposer) {
        text = playable.title
        setTitleColor(playable)
        disposable?.dispose()
        // skip(1) drops the first delivered item, because the color was already set just above.
        disposable = BasePlayer.currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Playable> {
                override fun accept(value: Playable) {
                    Log.d(TAG,"BasePlayer.currentPlayableObservable::executed")
                    (value.takeIf { it !is NullPlayable }) ?: return
                    setTitleColor(playable)
                }
            })
        disposable?.addToDisposer(rxDisposer)
    }

    private fun setTitleColor(playable: Playable) {
        // An empty playableId never counts as current, so it always gets the primary color. A
        // non-empty id equal to the current value's id gets the interactive color, and a null
        // current value gives the primary color.
        val color = if (playable.playableId != "") {
            if (playable.playableId == BasePlayer.currentPlayableObservable.value?.playableId) {
                R.color.appInteractiveColor.idToColor(context)
            } else {
                R.color.appPrimaryColor.idToColor(context)
            }
        } else R.color.appPrimaryColor.idToColor(context)
        setTextColor(color)
    }

    companion object {
        const val TAG = "TRACK_TITLE_VIEW"
    }
}

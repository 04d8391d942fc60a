/*
 * Shows a playable's title and colours it to mark whether that item is the one currently held by
 * the shared currentPlayableObservable. bindPlayer sets the text and the first colour, then
 * subscribes so that later emissions recolour the title. Before subscribing, it disposes any
 * earlier subscription, so a rebound view keeps only one live subscription. Each subscription is
 * also handed to the RxDisposer, so its owner can dispose it.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.galvoto.global.extensions.idToColor
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.player.Playable
import com.galvoto.views.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SimplePlayerTitleTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GalvoToTextView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "SIMPLE_PLAYER_TITLE_VIEW"
    }

    /**
     * Holds the latest subscription, so the next bindPlayer can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * setTitleColor reads this, so it must be set before the first setTitleColor call, as
     * bindPlayer does.
     */
    private var currentPlayableObservable: BehaviorSubject<Playable>? = null

    fun <T> bindPlayer(playable: T, rxDisposer: RxDisposer) where T : Playable, T : SimplePlayerTitlePresentation {
        val playerTitlePresentation = playable as SimplePlayerTitlePresentation
        currentPlayableObservable = playerTitlePresentation.currentPlayableObservable
        text = playable.title
        setTitleColor(playable)

        disposable?.dispose()
        // skip(1) is needed only when there is a value, because BehaviorSubject replays its latest
        // value on subscribe. setTitleColor above already reflected that value.
        val skipCount = if (playerTitlePresentation.currentPlayableObservable.hasValue()) 1L else 0L
        // Subscribes on the io scheduler, but delivers on the main thread because the handler
        // changes the view's colour.
        val subscription = playerTitlePresentation.currentPlayableObservable.subscribeOn(Schedulers.io()).skip(skipCount).observeOn(AndroidSchedulers.mainThread()).subscribe {
            Log.d(TAG, "BasePlayer.currentPlayableObservable::executed")

            // An identifier of -1 does not refer to a real playable
            if (it.identifier == -1) return@subscribe

            // Recolours the bound playable by reading the subject's current value, not the emitted
            // item directly.
            setTitleColor(playable)
        }
        disposable = subscription
        subscription.addToDisposer(rxDisposer)
    }

    private fun setTitleColor(playable: Playable) {
        // Example: the subject holds item id 7. A title bound to id 7 gets the interactive colour,
        // and one bound to id 8 gets the primary colour. An empty subject gives null, which
        // differs from any non-null id.
        val isPlayingItem = currentPlayableObservable?.value?.playableItemId == playable.playableItemId
        val metadataColorId = if (isPlayingItem) R.color.appInteractiveColor else R.color.appPrimaryColor
        setTextColor(metadataColorId.idToColor(context))
    }
}

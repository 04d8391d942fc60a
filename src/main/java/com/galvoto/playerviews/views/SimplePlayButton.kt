/*
 * Keeps a button styled as play or pause for one queue, driven by BasePlayer's shared streams.
 * bindPlayer stores both style sets and the queue id, then subscribes to the current-playable and
 * player-state streams. Each state change re-checks whether the queue is current and restyles the
 * button on the main thread. Each rebind disposes the previous subscriptions and hands the new
 * ones to the caller's RxDisposer.
 */
package com.galvoto.playerviews.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.models.SimplePlayButtonData
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToButton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SimplePlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToButton(context, attrs, defStyleAttr) {

    /**
     * These are the two style sets that updateImageForPlayerState chooses between. If the chosen
     * one was never set, the button keeps its current look.
     */
    private var playButtonData: SimplePlayButtonData? = null
    private var pauseButtonData: SimplePlayButtonData? = null
    private var isCurrentContent: Boolean = false

    /**
     * Held so a later bindPlayer can dispose the previous subscription before creating a new one.
     * Otherwise a reused button would keep reacting for an old queue.
     */
    private var disposableContent: Disposable? = null
    private var disposableState: Disposable? = null

    private var currentQueue: String = ""

    fun bindPlayer(
        queueId: String,
        playSimplePlayButtonData: SimplePlayButtonData,
        pauseSimplePlayButtonData: SimplePlayButtonData,
        rxDisposer: RxDisposer
    ) {
        // These fields are assigned before subscribing because bindPlayerStateObservable restyles
        // synchronously from them.
        this.playButtonData = playSimplePlayButtonData
        this.pauseButtonData = pauseSimplePlayButtonData
        this.currentQueue = queueId
        this.isCurrentContent =
            BasePlayer.isCurrentQueue(queueId)

        bindPlayerCurrentPlayableObservable(queueId, rxDisposer)
        bindPlayerStateObservable(rxDisposer)
    }

    private fun bindPlayerCurrentPlayableObservable(queueId: String, disposer: RxDisposer) {
        disposableContent?.dispose()
        // skip(1) drops the first item delivered on subscribe. A NullPlayable leaves
        // isCurrentContent untouched, so a cleared player keeps the last answer.
        disposableContent = BasePlayer.currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it is NullPlayable) {
                    return@subscribe
                }
                isCurrentContent =
                    BasePlayer.isCurrentQueue(queueId)
            }
        disposableContent?.addToDisposer(disposer)
    }

    private fun bindPlayerStateObservable(disposer: RxDisposer) {
        disposableState?.dispose()
        // Applies the present state immediately so the button is right before any emission. The
        // skip(1) below then drops the first item delivered.
        updateImageForPlayerState(BasePlayer.onPlayerStateChangedObservable.value)
        disposableState = BasePlayer.onPlayerStateChangedObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Uses the currentQueue field rather than a captured parameter, so the most
                // recently bound queue is checked.
                isCurrentContent =
                    BasePlayer.isCurrentQueue(currentQueue)
                it?.let {
                    updateImageForPlayerState(it)
                }
            }, { it.printStackTrace() })
        disposableState?.addToDisposer(disposer)
    }

    private fun updateImageForPlayerState(playerState: PlayerState?) {
        // For example, PLAYING with isCurrentContent true gives pauseButtonData. PLAYING for
        // another queue, or any other or null state, gives playButtonData.
        val buttonData = when (playerState) {
            PlayerState.PLAYING, PlayerState.BUFFERING -> {
                if (isCurrentContent) pauseButtonData else playButtonData
            }
            else -> {
                playButtonData
            }
        }

        // Nothing is restyled when the chosen data was never bound.
        buttonData ?: return
        text = buttonData.text
        background = buttonData.background.idToDrawable(context)
        setIconTintResource(buttonData.iconColor)
        setTextColor(buttonData.textColor.idToColor(context))
        setIconResource(buttonData.icon)
    }

    companion object {
        const val TAG = "PLAY_BUTTON"
    }
}

/*
 * An image button that shows play or pause for one track or one queue, driven by the shared
 * BasePlayer observables. Binding works out whether that content is current, subscribes to
 * current-playable changes to keep this up to date, and subscribes to player state to pick the
 * icon. Both subscriptions skip their first emission, since state and content are read directly
 * when binding, and both are registered with the given RxDisposer. A rebind disposes the earlier
 * subscriptions first. A change of isCurrentContent does not redraw; the icon follows on the next
 * state emission.
 */
package com.galvoto.playerviews.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.galvoto.models.player.Playable
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToImageButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToImageButton(context, attrs, defStyleAttr) {

    private var disposableContent: Disposable? = null
    private var disposableState: Disposable? = null

    /**
     * True when the bound track or queue is what BasePlayer is playing; only
     * updateImageForPlayerState reads it.
     */
    private var isCurrentContent: Boolean = false

    /**
     * Resource ids chosen by setStyle; each style that assigns them uses the same pair.
     */
    @DrawableRes
    private var playDrawable: Int = R.drawable.ic_player_play_solid_24
    @DrawableRes
    private var pauseDrawable: Int = R.drawable.ic_player_pause_solid_24

    enum class Style {
        EXTRA_SMALL, SMALL, MEDIUM, BIG
    }

    /**
     * With a null rxDisposer only the style is applied: no current-content check, no new
     * subscriptions, no icon refresh, and earlier subscriptions stay in place.
     */
    fun bindPlayer(track: Playable, style: Style = Style.MEDIUM, rxDisposer: RxDisposer?) {
        setStyle(style)
        rxDisposer ?: return

        isCurrentContent = BasePlayer.isCurrentPlayable(track)

        disposableContent?.dispose()
        disposableContent = BasePlayer.currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // NullPlayable emissions are ignored, so isCurrentContent keeps its last value
                // then.
                if (it is NullPlayable) return@subscribe
                isCurrentContent = BasePlayer.isCurrentPlayable(track)
            }.apply { addToDisposer(rxDisposer) }

        bindPlayerStateObservable(rxDisposer)
    }

    /**
     * Here current means BasePlayer.isCurrentQueue(queueId) rather than a track match.
     */
    fun bindPlayer(queueId: String, style: Style = Style.MEDIUM, rxDisposer: RxDisposer) {
        setStyle(style)

        isCurrentContent = BasePlayer.isCurrentQueue(queueId)

        bindPlayerCurrentPlayableObservable(queueId, rxDisposer)
        bindPlayerStateObservable(rxDisposer)
    }

    private fun bindPlayerCurrentPlayableObservable(queueId: String, disposer: RxDisposer) {
        disposableContent?.dispose()
        disposableContent = BasePlayer.currentPlayableObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it is NullPlayable) return@subscribe
                isCurrentContent = BasePlayer.isCurrentQueue(queueId)
            }.apply { addToDisposer(disposer) }
    }

    private fun bindPlayerStateObservable(disposer: RxDisposer) {
        disposableState?.dispose()

        // Sets the icon from the latest state at once; a null value falls to the play icon.
        updateImageForPlayerState(BasePlayer.onPlayerStateChangedObservable.value)

        disposableState = BasePlayer.onPlayerStateChangedObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateImageForPlayerState(it)
            }, {
                // Errors are only printed; the subscription then ends and the icon stops following
                // state.
                it.printStackTrace()
            })
            .apply { addToDisposer(disposer) }
    }

    private fun setStyle(style: Style) {
        when(style) {
            Style.EXTRA_SMALL -> {
                playDrawable = R.drawable.ic_player_play_solid_24
                pauseDrawable = R.drawable.ic_player_pause_solid_24
            }
            // SMALL leaves both drawables as they were, the defaults or those of a previous bind.
            Style.SMALL -> {

            }
            Style.MEDIUM -> {
                playDrawable = R.drawable.ic_player_play_solid_24
                pauseDrawable = R.drawable.ic_player_pause_solid_24
            }
            Style.BIG -> {
                playDrawable = R.drawable.ic_player_play_solid_24
                pauseDrawable = R.drawable.ic_player_pause_solid_24
            }
        }
    }

    private fun updateImageForPlayerState(playerState: PlayerState?) {
        when (playerState) {
            PlayerState.PLAYING, PlayerState.BUFFERING -> {
                // While another item plays or buffers, this button keeps the play icon.
                setImageResource(if (isCurrentContent) pauseDrawable else playDrawable)
            }
            else -> {
                setImageResource(playDrawable)
            }
        }
    }

    companion object {
        const val TAG = "PLAY_BUTTON"
    }
}

/*
 * Shows an avatar image whose playback animation and background overlay appear only while the
 * bound queue is playing or buffering. bindPlayer records the queue, loads the avatar with
 * fallback size, format and radius, then subscribes to BasePlayer's current-playable and
 * player-state streams on io, observing on the main thread. The state stream re-checks whether the
 * queue is current and toggles the overlays, while the current-playable stream only refreshes that
 * flag. Both subscriptions are disposed on rebind and registered with the caller's RxDisposer.
 */
package com.galvoto.playerviews.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.images.ImageFormat
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.R
import com.galvoto.playerviews.databinding.ViewSimplePlayImageBinding
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.models.AvatarDataView
import com.google.android.material.shape.ShapeAppearanceModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SimplePlayImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before any
     * bind call.
     */
    val binding: ViewSimplePlayImageBinding =
        ViewSimplePlayImageBinding.inflate(context.layoutInflater, this, true)

    /**
     * Kept so each rebind can dispose the previous subscriptions. Without that, a reused view
     * would keep toggling overlays for an old queue.
     */
    private var disposableContent: Disposable? = null
    private var disposableState: Disposable? = null
    private var isCurrentContent: Boolean = false

    private var currentQueue: String = ""

    fun bindPlayer(queueId: String, avatarData: AvatarDataView?, rxDisposer: RxDisposer) {
        // Set before bindPlayerStateObservable, whose synchronous first update reads
        // isCurrentContent.
        isCurrentContent = BasePlayer.isCurrentQueue(queueId)
        currentQueue = queueId
        binding.apply {
            // Each missing avatar field falls back: size to viewSimplePlayImageSize, format to
            // SQUARE, radius to appDefaultRadius. A null avatarData passes null for both avatar
            // and placeholder.
            viewSimplePlayAppearanceImageView.updateAvatar(
                avatarData?.avatar,
                avatarData?.placeholder,
                avatarData?.sideSize ?: R.dimen.viewSimplePlayImageSize,
                avatarData?.imageFormat ?: ImageFormat.SQUARE,
                avatarData?.radiusSquareSize ?: R.dimen.appDefaultRadius,
            )
        }
        bindPlayerCurrentPlayableObservable(queueId, rxDisposer)
        bindPlayerStateObservable(rxDisposer)
    }

    private fun bindPlayerCurrentPlayableObservable(queueId: String, disposer: RxDisposer) {
        disposableContent?.dispose()
        // The first delivered item is skipped. NullPlayable emissions leave isCurrentContent as it
        // was, and the overlays are not touched here.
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
        // Applies the present state at once, then skip(1) drops the first item the subscription
        // delivers.
        updateImageForPlayerState(BasePlayer.onPlayerStateChangedObservable.value)
        disposableState = BasePlayer.onPlayerStateChangedObservable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reads the currentQueue field, so the most recently bound queue is the one
                // checked.
                isCurrentContent =
                    BasePlayer.isCurrentQueue(currentQueue)
                it?.let {
                    updateImageForPlayerState(it)
                }
            }, { it.printStackTrace() })
        disposableState?.addToDisposer(disposer)
    }

    private fun updateImageForPlayerState(playerState: PlayerState?) = binding.apply {
        // The animation and background always change together and are shown only for PLAYING or
        // BUFFERING on the current queue. For example, BUFFERING for another queue, or a null
        // state, hides both.
        when (playerState) {
            PlayerState.PLAYING, PlayerState.BUFFERING -> {
                if (isCurrentContent) {
                    viewSimplePlayAnimationView.changeVisibility(true)
                    viewSimpleBackgroundView.changeVisibility(true)
                } else {
                    viewSimplePlayAnimationView.changeVisibility(false)
                    viewSimpleBackgroundView.changeVisibility(false)
                }
            }
            else -> {
                viewSimplePlayAnimationView.changeVisibility(false)
                viewSimpleBackgroundView.changeVisibility(false)
            }
        }
    }

    /**
     * Applies one shape to both the image and the background overlay so the overlay follows the
     * image outline.
     */
    fun setAppearanceImage(shapeAppearanceModel: ShapeAppearanceModel) {
        binding.apply {
            viewSimplePlayAppearanceImageView.shapeAppearanceModel = shapeAppearanceModel
            viewSimpleBackgroundView.shapeAppearanceModel = shapeAppearanceModel
        }
    }

    companion object {
        const val TAG = "PLAY_BUTTON"
    }
}

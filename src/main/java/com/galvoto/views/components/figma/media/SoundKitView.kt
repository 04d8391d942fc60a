/*
 * Shows one sound kit as a row with its cover, name and musician label, a price badge that follows
 * the item's cart state, and a tap that opens the item's screen. updateSoundKit must run before
 * taps do anything, because it stores the callbacks and id that onClick reads. updateSoundKitPrice
 * draws the badge once from a direct cart lookup and starts a cart subscription through bindCart
 * that redraws it. The subscription lives in cartDisposable and is also handed to the caller's
 * RxDisposer.
 */
package com.galvoto.views.components.figma.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.databinding.ViewSoundKitBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SoundKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout itself.
     */
    private val binding = ViewSoundKitBinding.inflate(context.layoutInflater, this, true)

    /**
     * Set by updateSoundKit and read by onClick; both stay null until the first update.
     */
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var soundKitId: String? = null
    /**
     * Current cart subscription, kept so a rebind to another item can cancel the old one first.
     */
    private var cartDisposable: Disposable? = null

    init {
        with(binding) {
            // Only the container gets this listener, so onClick only has to handle that view's id.
            soundKitViewContainer.setOnClickListener(this@SoundKitView)
        }
    }

    /**
     * Restyles the name for the size before setting its text, and uses the sound-kit placeholder
     * until the cover loads.
     */
    fun updateSoundKit(mainActivityCallbacks: MainActivityCallbacks?, avatar: Avatar?, name: String, sizeView: SizeView, soundKitId: String, isProKit: Boolean) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.soundKitId = soundKitId
        applyStyleBySizeView(sizeView)
        with(binding) {
            soundKitImageView.updateCover(avatar, placeholder = R.drawable.ic_placeholder_soundkit_88, sizeView = sizeView, isProKit = isProKit)
            soundKitNameTextView.text = name
        }
    }


    fun <D> updateSoundKitPrice(data: D, rxDisposer: RxDisposer, freeDownloadAction: (() -> Unit)?, labelAction: (() -> Unit)?)
        where D : MediaInterface, D : GroupBadgePresentation {
        // The cart lookup is optional: when ViewsWrapper provides none, isItemInCart is null and
        // that null is passed to the badge.
        val isItemInCartAction = ViewsWrapper.isItemInCart
        val isItemInCart = isItemInCartAction?.invoke(data.objectId)

        // The subscription delivers on the main thread, so the direct draw below shows first and
        // each later cart emission overwrites it.
        bindCart(
            data = data,
            rxDisposer = rxDisposer,
            freeDownloadAction = freeDownloadAction,
            labelAction = labelAction
        )
        binding.viewPriceGroupBadge.setBadgeGroupView(
            groupBadge = data,
            isOffer = data.verifyIfIsOfferOnly(),
            rxDisposer = rxDisposer,
            freeDownloadAction = freeDownloadAction,
            labelAction = labelAction,
            isInCart = isItemInCart
        )
    }


    fun updateSoundKitMusician(mainActivityCallbacks: MainActivityCallbacks?, simpleMusicianLabelPresentation: SimpleMusicianLabelPresentation, sizeView: SizeView) {
        binding.soundKitMusicianView.setMusician(
            mainActivityCallbacks = mainActivityCallbacks,
            simpleMusicianLabelPresentation = simpleMusicianLabelPresentation,
            sizeView = sizeView
        )
    }

    /**
     * The musician label is hidden when the track belongs to the owner and shown otherwise.
     */
    fun handleMusicianVisibility(isOwnerTrack: Boolean) {
        binding.soundKitMusicianView.isVisible = !isOwnerTrack
    }

    /**
     * SMALL and EXTRA_SMALL use the smaller name style; MEDIUM and LARGE use the regular one.
     */
    private fun applyStyleBySizeView(sizeView: SizeView) = with(binding) {
        when (sizeView) {
            SizeView.SMALL, SizeView.EXTRA_SMALL -> {
                TextViewCompat.setTextAppearance(soundKitNameTextView, R.style.soundKitSmallNameTextView)
            }
            SizeView.MEDIUM, SizeView.LARGE -> {
                TextViewCompat.setTextAppearance(soundKitNameTextView, R.style.soundKitNameTextView)
            }
        }
    }

    // Keeps the price badge in sync with the item's cart state.
    private fun <D> bindCart(data: D, rxDisposer: RxDisposer, freeDownloadAction: (() -> Unit)?, labelAction: (() -> Unit)?)
        where D : MediaInterface,
              D : GroupBadgePresentation {
        // Disposing first stops a reused view from redrawing its badge for the previous item. If
        // cartObservable is null, cartDisposable becomes null and only the caller's direct draw
        // remains.
        cartDisposable?.dispose()
        // Work runs on the IO scheduler and results arrive on the main thread, because the badge
        // view is touched in the subscriber.
        cartDisposable = ViewsWrapper.cartObservable?.invoke(data.objectId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                binding.viewPriceGroupBadge.setBadgeGroupView(
                    groupBadge = data,
                    isOffer = data.verifyIfIsOfferOnly(),
                    rxDisposer = rxDisposer,
                    freeDownloadAction = freeDownloadAction,
                    labelAction = labelAction,
                    isInCart = it
                )
            }
        // Also registered with the caller's disposer, so ending that owner ends this subscription
        // too.
        cartDisposable?.addToDisposer(rxDisposer)
    }

    override fun onClick(v: View?) {
        // Taps before updateSoundKit, or for an id with no matching fragment, are ignored.
        val itemId = soundKitId ?: return
        val fragment = ViewsWrapper.getFragmentByIdType(itemId) ?: return
        if (v?.id == R.id.soundKitViewContainer) mainActivityCallbacks?.pushFragment(fragment)
    }
}

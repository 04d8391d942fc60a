/*
 * Binds one carousel cell to a track object that the caller supplies through presentation
 * interfaces. The child layout is inflated into this view at construction, so later calls only
 * rebind views that already exist. updateTrack fills the ad label, cover, title, musician and
 * record button. updatePriceTrack sets the price badge on its own, and handleMusicianVisibility
 * toggles the musician row alone.
 */
package com.galvoto.views.components.figma.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.player.Playable
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.ViewCarouselTrackBinding

/**
 * A track of a carousel: its cover, title (highlighted while it plays), artist, the record mark
 * and the price badge.
 */
class TrackCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Passing this with true has the binding put the inflated layout inside this view, and doing
     * it in the initializer makes binding ready before any update method runs.
     */
    private val binding = ViewCarouselTrackBinding.inflate(context.layoutInflater, this, true)

    fun <T> updateTrack(mainActivityCallbacks: MainActivityCallbacks?, data: T, rxDisposer: RxDisposer)
        where T : SimpleMusicianLabelPresentation, T : SimplePlayerTitlePresentation, T : AvatarPresentation,
              T : Playable, T : MediaInterface {
        with(binding) {
            // The isVisible setter uses GONE for false, so a track that is not an ad leaves no
            // empty space for the label.
            trackCarouselADTextView.isVisible = data.isAD
            trackCarouselImageView.updateAvatar(data.avatar, data.placeholderRes, R.dimen.coverSizeSmall, data.format)
            trackCarouselNameTextView.bindPlayer(data, rxDisposer)
            trackCarouselMusicianView.setMusician(mainActivityCallbacks, data, SizeView.SMALL)
            viewTrackVolocoImageView.setRecordButtonObservable(data.objectId, rxDisposer, data.allowsVolocoFeature())
        }
    }

    fun <T> updatePriceTrack(
        data: T,
        rxDisposer: RxDisposer,
        onFreeDownloadClickedAction: (() -> Unit)?,
        onBuyClickedAction: (() -> Unit)?
    ) where T : GroupBadgePresentation, T : MediaInterface {
        // The safe call makes isInCart null when ViewsWrapper.isItemInCart is unset; otherwise it
        // is that function's answer for this track's objectId.
        binding.trackCarouselPriceTextView.setBadgeGroupView(
            groupBadge = data,
            isOffer = data.verifyIfIsOfferOnly(),
            rxDisposer = rxDisposer,
            freeDownloadAction = onFreeDownloadClickedAction,
            labelAction = onBuyClickedAction,
            isInCart = ViewsWrapper.isItemInCart?.invoke(data.objectId)
        )
    }

    /**
     * A track the user owns hides the musician row with GONE, so the layout closes the gap; any
     * other track shows the row.
     */
    fun handleMusicianVisibility(isOwnerTrack: Boolean) {
        binding.trackCarouselMusicianView.visibility = if (isOwnerTrack) View.GONE else View.VISIBLE
    }
}

/*
 * Shows an album tile with its cover, name, sponsored badge, price and musician label, and opens
 * the album's screen when the tile is tapped. updateAlbum must run before taps do anything,
 * because it stores the callbacks, album id and sponsored flag that onClick reads. The price and
 * musician parts are filled by their own methods and can be updated separately. The SizeView
 * passed in picks the name's text appearance and is forwarded to the cover, price and musician
 * child views.
 */
package com.galvoto.views.components.figma.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.ViewAlbumBinding

class AlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {
    private val binding = ViewAlbumBinding.inflate(context.layoutInflater, this, true)
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    /**
     * Null until updateAlbum runs. While it is null, onClick returns early.
     */
    private var albumId: String? = null
    private var isSponsored = false

    init {
        // Only the container is registered, so onClick's id check matches just this view.
        binding.albumViewContainer.setOnClickListener(this)
    }

    fun updateAlbum(
        mainActivityCallbacks: MainActivityCallbacks?,
        avatar: Avatar?,
        name: String,
        sizeView: SizeView,
        albumId: String,
        isSponsored: Boolean
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.albumId = albumId
        this.isSponsored = isSponsored
        // Applied on every update, so a later call with another size replaces the earlier text
        // appearance.
        applyStyleBySizeView(sizeView)
        with(binding) {
            // GONE rather than INVISIBLE, so tiles that are not sponsored reserve no space for the
            // badge.
            albumADTextView.visibility = if (isSponsored) View.VISIBLE else View.GONE
            albumImageView.updateCover(
                avatar,
                R.drawable.ic_placeholder_album_88,
                sizeView
            )
            albumNameTextView.text = name
        }
    }

    /**
     * The price view shows the price and the message with their actions; rxDisposer and isInCart
     * are taken for the callers' sake.
     */
    fun updatePriceAlbum(
        price: Double?,
        message: String?,
        sizeView: SizeView,
        rxDisposer: RxDisposer,
        messageAction: (() -> Unit)?,
        priceAction: () -> Unit,
        isInCart: Boolean? = false
    ) {
        // Only price, message, size and the two actions reach the price view. messageAction may be
        // null, while priceAction is always given.
        binding.albumPriceTextView.setPrice(
            price,
            message,
            sizeView,
            messageAction,
            priceAction
        )
    }

    fun updateAlbumMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        simpleMusicianLabelPresentation: SimpleMusicianLabelPresentation,
        sizeView: SizeView
    ) {
        binding.albumMusicianView.setMusician(
            mainActivityCallbacks,
            simpleMusicianLabelPresentation,
            sizeView
        )
    }

    private fun applyStyleBySizeView(sizeView: SizeView) = binding.apply {
        when (sizeView) {
            // MEDIUM and LARGE share the regular name style, and SMALL and EXTRA_SMALL share the
            // smaller one.
            SizeView.MEDIUM, SizeView.LARGE -> TextViewCompat.setTextAppearance(
                albumNameTextView,
                R.style.albumNameTextView
            )
            SizeView.SMALL, SizeView.EXTRA_SMALL -> TextViewCompat.setTextAppearance(
                albumNameTextView,
                R.style.albumSmallNameTextView
            )
        }
    }

    override fun onClick(v: View?) {
        // A tap before updateAlbum, or one where no fragment is found for this id and sponsored
        // flag, does nothing.
        val albumId = this.albumId ?: return
        val fragment = ViewsWrapper.getFragmentByIdType(albumId, isSponsored) ?: return
        when (v?.id) {
            R.id.albumViewContainer -> {
                // Navigation happens only if callbacks were supplied. With null callbacks the tap
                // is ignored.
                mainActivityCallbacks?.pushFragment(fragment)
            }
        }
    }

    fun handleMusicianVisibility(isOwnerTrack: Boolean) {
        // Hidden for the owner's own tracks and shown otherwise. GONE also removes its space from
        // the layout.
        binding.albumMusicianView.visibility = if (isOwnerTrack) View.GONE else View.VISIBLE
    }
}

/*
 * Wraps one playlist as a FlexibleAdapter list item. The item's isViewCarousel and sizeView flags
 * reach the ViewHolder's init, which fixes the row's width and margins once, when the holder is
 * created. Each bind then pushes the playlist's image, titles, object id and musician into
 * playListView and shows or hides the musician by isOwnerTrack. Item identity rests on the model's
 * identifier.
 */
package com.galvoto.views.holders.media

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.asLinearLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.updateWidthToValue
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewPlaylistBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * By default the item is a MEDIUM list row that is not a carousel and is not owned. D must offer
 * presentation data, an identifier and social interaction data, because bind and equals read all
 * of them from the same model.
 */
class PlaylistHolder<D>(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val data: D,
    val sizeView: SizeView = SizeView.MEDIUM,
    val isViewCarousel: Boolean = false,
    private val isOwnerTrack: Boolean = false
): AbstractFlexibleItem<PlaylistHolder.ViewHolder>(),
    IHolder<D>
    where D: MediumPresentation, D: Identifiable, D: SimpleMusicianLabelPresentation, D: SocialInteractionInterface {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean, sizeView: SizeView) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewPlaylistBinding.bind(view)

        /**
         * The layout params are fetched once and edited in place. Carousel rows set the container
         * width and side margins; list rows set top and bottom margins only.
         */
        init {
            val context = binding.root.context
            val currentParams = binding.playListView.layoutParams.asLinearLayoutParams()
            if(isViewCarousel) {
                // Only SMALL uses the small carousel width; MEDIUM and every other size use the
                // medium width.
                val width = if(sizeView == SizeView.SMALL)
                    R.dimen.playlistCarouselSmallContainerWidth.idToDimen(context)
                else
                    R.dimen.playlistCarouselMediumContainerWidth.idToDimen(context)
                binding.playListContainer.layoutParams.updateWidthToValue(width)
                currentParams?.setMargins(
                    R.dimen.albumCarouselLeftRight.idToDimen(context),
                    0,
                    R.dimen.albumCarouselLeftRight.idToDimen(context),
                    0
                )
                // Assigning the edited params back goes through the view's setLayoutParams, so the
                // new margins take effect in layout.
                binding.playListView.layoutParams = currentParams
            } else {
                currentParams?.setMargins(
                    0,
                    R.dimen.defaultMargins.idToDimen(context),
                    0,
                    R.dimen.defaultMargins.idToDimen(context)
                )
                binding.playListView.layoutParams = currentParams
            }
        }
    }

    companion object {
        private const val TAG = "PLAYLIST_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_playlist
    }

    /**
     * Unlike the musician item, the carousel choice does not come from sizeView, so a MEDIUM
     * playlist can still be shown as a carousel.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter, isViewCarousel, sizeView)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored: every bind re-applies all three updates in order, and a null
        // holder skips them.
        holder?.binding?.playListView?.let {
            it.updatePlaylist(
                mainActivityCallbacks,
                data.imageToPresent,
                data.getTitleToPresent(it.context),
                data.getSpecialTitleToPresent(it.context).toString(),
                sizeView,
                data.objectId
            )
            it.updatePlaylistMusician(
                mainActivityCallbacks,
                data,
                sizeView
            )
            // isOwnerTrack is fixed when the item is built, so the musician's visibility changes
            // only when a new item replaces this one.
            it.handleMusicianVisibility(isOwnerTrack)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        // This smart-casts other so that its model's identifier can be compared.
        if(other !is PlaylistHolder<*>) return false
        return model.identifier == other.model.identifier
    }

    /**
     * Uses the same identifier as equals, so equal items hash alike.
     */
    override fun hashCode(): Int = model.identifier.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel(): D = data
}

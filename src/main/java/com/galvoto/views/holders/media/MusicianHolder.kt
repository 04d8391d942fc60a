/*
 * Wraps one musician profile as a FlexibleAdapter list item. The ViewHolder sizes and spaces the
 * row once, when it is created; bindViewHolder then passes the callbacks, the profile and sizeView
 * to musicianView on every bind. equals and hashCode both use the profile's identifier, so items
 * whose profiles share an identifier count as the same item.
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
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewMusicianBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class MusicianHolder<D>(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val data: D,
    private val sizeView: SizeView
): AbstractFlexibleItem<MusicianHolder.ViewHolder>(), IHolder<D>
        where D: ProfileEssential, D: Identifiable {

    companion object {
        private const val TAG = "MUSICIAN_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_musician
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>, isViewCarousel: Boolean, sizeView: SizeView)
        : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewMusicianBinding.bind(view)

        /**
         * Runs once per created holder, not on each bind. Carousel rows get a fixed container
         * width, a fixed view width and side margins. List rows keep their widths and get top and
         * bottom margins.
         */
        init {
            val context = binding.root.context
            if(isViewCarousel) {
                // Only SMALL picks the larger carousel dimensions; every other carousel size uses
                // the extra-small ones.
                val sizeContainer = (
                    when(sizeView) {
                        SizeView.SMALL -> R.dimen.musicianSizeCarouselContainer
                        else -> R.dimen.musicianSizeExtraSmallCarouselContainer
                    }
                ).idToDimen(context)
                // This local shadows the sizeView parameter: the when still reads the enum, but
                // the width update below uses the resolved dimension.
                val sizeView = (when(sizeView) {
                    SizeView.SMALL -> R.dimen.musicianSizeViewCarouselContainer
                    else -> R.dimen.musicianSizeViewExtraSmallCarouselContainer
                }).idToDimen(context)
                binding.musicianContainer.layoutParams.updateWidthToValue(sizeContainer)
                binding.musicianView.layoutParams.updateWidthToValue(sizeView)
                (binding.musicianView.layoutParams.asLinearLayoutParams())?.setMargins(
                    R.dimen.musicianCarouselLeftRight.idToDimen(context),
                    0,
                    R.dimen.musicianCarouselLeftRight.idToDimen(context),
                    0
                )
            } else {
                (binding.musicianView.layoutParams.asLinearLayoutParams())?.setMargins(
                    0,
                    R.dimen.defaultMargins.idToDimen(context),
                    0,
                    R.dimen.defaultMargins.idToDimen(context)
                )
            }
        }
    }

    /**
     * Every size except MEDIUM is laid out as a carousel. For example, SMALL gives a carousel row
     * and MEDIUM gives a list row.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter, sizeView != SizeView.MEDIUM, sizeView)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so each bind redraws the whole view. A null holder makes the bind
        // do nothing.
        holder?.binding?.musicianView?.updateMusician(
            mainActivityCallbacks,
            data,
            sizeView
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        // This is already implied by the class check, but it smart-casts other so that its model
        // can be read.
        if(other !is MusicianHolder<*>) return false
        return model.identifier == other.model.identifier
    }

    /**
     * Hashes the same identifier that equals compares, so equal items get equal hash codes.
     */
    override fun hashCode(): Int = model.identifier.hashCode()

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = data

}

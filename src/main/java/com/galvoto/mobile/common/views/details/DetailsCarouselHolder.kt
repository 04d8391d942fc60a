/*
 * Shows a Carousel's items in a nested horizontal RecyclerView and keeps its scroll position
 * across rebinds. The item builds one adapter from carousel.list. On each bind it hands the
 * carousel to the ViewHolder, attaches that adapter and scrolls to the stored position. The
 * ViewHolder listens for snap changes and writes them back into the carousel, so the next bind
 * returns to the same place.
 */
package com.galvoto.mobile.common.views.details

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewDetailsCarouselBinding
import com.galvoto.models.carousel.Carousel
import com.galvoto.views.components.HorizontalCarouselRecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsCarouselHolder(var carousel: Carousel<IFlexible<*>>, private val isSingleLine: Boolean = false) :
        AbstractFlexibleItem<DetailsCarouselHolder.ViewHolder>(),
        IHolder<Carousel<IFlexible<*>>> {

    /**
     * Built once from the list of the carousel given to the constructor, so assigning a new
     * carousel later does not rebuild it.
     */
    val carouselsAdapter = GalvoToAdapter<IFlexible<*>>(carousel.list)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: ViewHolder?,
                                position: Int,
                                payloads: List<Any?>?) {
        holder?.let {
            // Runs before the scroll below so that snap callbacks update this carousel, not one
            // from an earlier bind of a recycled holder.
            it.update(carousel)
            with(it.binding) {
                with(detailsCarouselHorizontalRecyclerView) {
                    // Single-line mode replaces the layout manager with a one-row horizontal grid;
                    // otherwise the layout's own manager stays.
                    if (isSingleLine) {
                        layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
                    }

                    setAdapter(carouselsAdapter)
                    // The listener is off during this programmatic scroll so that the scroll
                    // cannot overwrite the stored position; it is turned back on after.
                    setOnSnapPositionChangeListenerEnable(false)
                    // Skips a stale position: for example, position 5 with only 3 items is not
                    // scrolled to.
                    if (carousel.position < carousel.list.size) {
                        scrollToPosition(carousel.position)
                    }
                    setOnSnapPositionChangeListenerEnable(true)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? DetailsCarouselHolder
        return javaClass == other?.javaClass
                && model == that?.model
    }

    override fun hashCode(): Int {
        return carousel.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_details_carousel
    }

    override fun getModel(): Carousel<IFlexible<*>> {
        return carousel
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter), HorizontalCarouselRecyclerView.OnSnapPositionChangeListener {

        val binding = RecyclerviewDetailsCarouselBinding.bind(view)
        private var carousel: Carousel<IFlexible<*>>? = null

        init {
            binding.detailsCarouselHorizontalRecyclerView.setOnSnapPositionChangeListener(this)
        }

        fun update(carousel: Carousel<IFlexible<*>>) {
            this.carousel = carousel
        }

        /**
         * Writes the snapped index back into the bound carousel; it does nothing before update has
         * run.
         */
        override fun onSnapPositionChange(position: Int) {
            this.carousel?.position = position
        }
    }

    companion object {
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_details_carousel
        private const val TAG = "DETAILS_CAROUSEL_HOLDER"
    }
}

/*
 * Binds one carousel row of a FlexibleAdapter list and owns the inner adapter that feeds its
 * horizontal list. The screen supplies handleCarouselData, which turns the carousel into inner
 * items that updateAdapter pushes into carouselsAdapter. It also supplies handleShowAll, called
 * with the tag name from the show-all text. On bind the row attaches that adapter and restores the
 * last snapped position, and the ViewHolder, as snap listener, writes new positions back into the
 * carousel model it was last bound to.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.carousel.CarouselData
import com.galvoto.views.R
import com.galvoto.views.components.HorizontalCarouselRecyclerView
import com.galvoto.views.databinding.RecyclerviewCarouselHoldersBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A titled carousel of a screen's items (tracks, albums, playlists, kits): the screen turns the
 * items into holders (handleCarouselData, through updateAdapter) and opens the full list on
 * "show all" (handleShowAll, given the carousel's title).
 */
class CarouselHolders(
    private val carouselData: CarouselData,
    private val handleCarouselData: (Carousel<Identifiable>) -> List<IFlexible<*>>,
    private val handleShowAll: (String) -> Unit
) : AbstractFlexibleItem<CarouselHolders.ViewHolder>(), IHolder<Carousel<Identifiable>> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_carousel_holders
    }

    /** One adapter per carousel, kept across binds so the items and scroll survive recycling. */
    val carouselsAdapter = GalvoToAdapter<IFlexible<*>>(emptyList())

    /** Rebuilds the carousel's holders from its items. */
    fun updateAdapter() {
        // bindViewHolder never calls this, so the inner list stays empty until the screen does;
        // each call builds fresh holders from the current carousel.
        carouselsAdapter.updateDataSet(handleCarouselData(carouselData.carousel))
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = carouselData.carousel

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        holder ?: return
        val carousel = carouselData.carousel
        // Points the reused holder at this carousel, so later snaps update this model and not the
        // one shown before.
        holder.carousel = carousel
        with(holder.binding) {
            carouselTitleTextView.text = carousel.tagName
            carouselShowAllTextView.visibility = if (carouselData.isShowAllVisible) View.VISIBLE else View.GONE
            // A null actionTitleRes leaves the show-all text empty.
            carouselShowAllTextView.text = carouselData.actionTitleRes?.idToString(root.context)
            carouselShowAllTextView.setOnClickListener { handleShowAll(carousel.tagName) }
            with(carouselHorizontalRecyclerView) {
                setAdapter(carouselsAdapter)
                // Snap reporting is off during the restore scroll and back on after it.
                setOnSnapPositionChangeListenerEnable(false)
                // Restores only a position within the inner list: a stored position of 5 with 3
                // items skips the scroll.
                if (carousel.position < carouselsAdapter.itemCount) scrollToPosition(carousel.position)
                setOnSnapPositionChangeListenerEnable(true)
            }
        }
    }

    /**
     * Identity rests on tagName alone: two carousels with the same tag name are equal whatever
     * their items.
     */
    override fun equals(other: Any?) = this === other ||
            other is CarouselHolders && carouselData.carousel.tagName == other.carouselData.carousel.tagName

    override fun hashCode() = carouselData.carousel.tagName.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), HorizontalCarouselRecyclerView.OnSnapPositionChangeListener {

        val binding = RecyclerviewCarouselHoldersBinding.bind(view)
        var carousel: Carousel<Identifiable>? = null

        init {
            binding.carouselHorizontalRecyclerView.setOnSnapPositionChangeListener(this)
        }

        /** Keeps the snapped position, so a new bind scrolls back to it. */
        override fun onSnapPositionChange(position: Int) {
            carousel?.position = position
        }
    }
}

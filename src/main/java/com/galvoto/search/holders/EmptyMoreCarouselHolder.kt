/*
 * Shows one text card at the end of a carousel. A tap passes this card's CarouselType to the
 * handleShowAll callback given at construction. The label is resolved against the row's context on
 * every bind.
 */
package com.galvoto.search.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.search.R
import com.galvoto.search.models.CarouselType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The last card of a carousel: its label, and a tap opens the whole list of that carousel.
 */
class EmptyMoreCarouselHolder(
    private val label: LabelData,
    private val carouselType: CarouselType,
    private val handleShowAll: (CarouselType) -> Unit
) : AbstractFlexibleItem<EmptyMoreCarouselHolder.ViewHolder>(), IHolder<CarouselType> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_empty_more_carousel

    override fun getModel(): CarouselType = carouselType

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.textView.text = label.getLabelBasic(holder.itemView.context)
        // The listener is set again on each bind, so a recycled view reports the carousel of the
        // item it currently shows.
        holder.itemView.setOnClickListener { handleShowAll(carouselType) }
    }

    /**
     * Cards for the same carousel type are equal whatever their labels, and hashCode uses the same
     * key.
     */
    override fun equals(other: Any?): Boolean = other is EmptyMoreCarouselHolder && other.carouselType == carouselType

    override fun hashCode(): Int = carouselType.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val textView: TextView = view.findViewById<TextView>(R.id.emptyMoreCarouselTextView)!!
    }
}

/*
 * Shows a single text row whose tap reports a ViewMoreDirection to the screen through onViewMore.
 * The text is the label's basic string. Equality is by identity, and the hash follows the label.
 */
package com.galvoto.views.holders.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewDetailsViewMoreBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A "show all" row under a list that shows only its first items; a tap calls onViewMore.
 */
class DetailsViewMoreHolder(
    private val labelData: LabelData,
    private val onViewMore: (ViewMoreDirection) -> Unit
) : AbstractFlexibleItem<DetailsViewMoreHolder.ViewHolder>(), IHolder<LabelData> {

    /**
     * MORE is the only value, so every tap passes MORE.
     */
    enum class ViewMoreDirection { MORE }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_details_view_more
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = labelData

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        holder?.binding?.detailsViewMoreTextView?.apply {
            text = labelData.getLabelBasic(context)
            // The listener is replaced on each bind, so a recycled row calls this holder's
            // onViewMore rather than the previous holder's.
            setOnClickListener { onViewMore(ViewMoreDirection.MORE) }
        }
    }

    override fun equals(other: Any?) = this === other

    override fun hashCode() = labelData.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDetailsViewMoreBinding.bind(view)
    }
}

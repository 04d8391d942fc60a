/*
 * Shows a details-screen section as a title plus a container of BadgeTextView children, which are
 * built at bind time with one per entry in badges. The badges list is read on each bind, so
 * changes made to it before a later bind appear then. The label is the model the adapter sees, and
 * equality is by identity.
 */
package com.galvoto.views.holders.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.models.views.BadgeTextViewData
import com.galvoto.views.R
import com.galvoto.views.components.BadgeTextView
import com.galvoto.views.databinding.RecyclerviewDetailsBadgeListBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A section title of a details screen and the badges shown beside it (none when the list is
 * empty).
 */
class DetailsBadgeListHolder(
    private val labelData: LabelData,
    private val badges: MutableList<BadgeTextViewData>
) : AbstractFlexibleItem<DetailsBadgeListHolder.ViewHolder>(), IHolder<LabelData> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_details_badge_list
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = labelData

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        // When the holder or its binding is missing, nothing is bound.
        val binding = holder?.binding ?: return
        binding.detailsBadgeListTitleTextView.text = labelData.getLabelBasic(binding.root.context)
        // The badges of a recycled row are replaced, not added to.
        binding.detailsBadgeListContainer.removeAllViews()
        badges.forEach {
            // Each badge gets a new BadgeTextView in the root's context, added in list order. For
            // example, three entries give three views, first to last.
            binding.detailsBadgeListContainer.addView(BadgeTextView(binding.root.context).apply { setBadge(it) })
        }
    }

    override fun equals(other: Any?) = this === other

    override fun hashCode() = labelData.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewDetailsBadgeListBinding.bind(view)
    }
}

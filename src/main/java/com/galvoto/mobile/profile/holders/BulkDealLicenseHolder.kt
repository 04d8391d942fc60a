/*
 * An adapter item that shows one bulk deal as a single sentence from lb_buy_x_get_x_free. The view
 * is bound once in ViewHolder, and the sentence is rebuilt from the deal on every bind. Equality
 * is by identity, so two items built from equal deals still count as different items.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewBulkLicenseBinding
import com.galvoto.models.musician.BulkDeal
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One bulk deal under its license: buy so many tracks, get so many free. A deal of the newer model (license ids and formats).
 */
class BulkDealLicenseHolder(private val bulkDeal: BulkDeal) : AbstractFlexibleItem<BulkDealLicenseHolder.ViewHolder>() {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_bulk_license
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.binding?.run {
            // The arguments fill the placeholders in order: minimumTrackPurchase first, then
            // freeTracks. A deal of 5 and 1 gives the first placeholder 5 and the second 1.
            bulkDescriptionTextView.text = R.string.lb_buy_x_get_x_free.idToString(root.context)
                .format(bulkDeal.minimumTrackPurchase, bulkDeal.freeTracks)
        }
    }

    /**
     * Only the same instance is equal. hashCode uses the deal's hash, which stays the same for
     * that instance, so the equals/hashCode rule still holds.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = bulkDeal.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewBulkLicenseBinding.bind(view)
    }
}

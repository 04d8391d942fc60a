/*
 * Works like BulksContainerHolder but for a license given as a plain String, with
 * Musician.BulkDeal entries shown as BulkDealLicenseHolderOld rows. The format line is hidden and
 * the header shows only the trimmed license string. The child adapter is still created once per
 * item and reattached on each bind, and the layout manager is still set once in the ViewHolder.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewBulksContainerBinding
import com.galvoto.models.Musician
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class BulksContainerHolderOld(private val bulkLicense: String, private val bulkDeals: List<Musician.BulkDeal>) : AbstractFlexibleItem<BulksContainerHolderOld.ViewHolder>(), IHolder<String> {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_bulks_container
        private const val TAG = "BULKS_HOLDER"
    }

    /**
     * This is one child row per deal in list order, built at construction, so rebinding never
     * recreates the rows.
     */
    private var adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf<BulkDealLicenseHolderOld>().apply {
        bulkDeals.forEach {
            add(BulkDealLicenseHolderOld(it))
        }
    })

    /**
     * The untrimmed string is the model, so equality compares it with surrounding whitespace
     * included.
     */
    override fun getModel(): String {
        return bulkLicense
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.run {
            binding?.run {
                // This layout has no format data, so the format view is removed from layout
                // instead of being left blank.
                bulksLicenseFormatTextView.isGone = true
                // Surrounding whitespace is dropped only for display, e.g. "  Basic " shows as
                // "Basic".
                bulksLicenseNameTextView.text = bulkLicense.trim()
                bulksRecyclerView.adapter = this@BulksContainerHolderOld.adapter
            }
        }
    }

    override fun hashCode(): Int {
        return bulkDeals.hashCode()
    }

    /**
     * Two items are equal only when they have the same class and identical license strings.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is BulksContainerHolderOld -> false
            else -> model == other.model
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewBulksContainerBinding = RecyclerviewBulksContainerBinding.bind(view)

        init {
            binding.run {
                bulksRecyclerView.layoutManager = LinearLayoutManager(root.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }
        }
    }

}

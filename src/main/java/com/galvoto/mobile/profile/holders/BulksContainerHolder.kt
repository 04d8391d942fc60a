/*
 * Shows one bulk license as a header row (its name and the titles of its formats) above a nested
 * vertical list with one BulkDealLicenseHolder row per bulk deal. The nested adapter is built
 * once, when the item is constructed, and is attached to the row's inner RecyclerView on every
 * bind, so every binding of this item reuses the same child adapter and rows. ViewHolder binds the
 * layout and sets up the inner list once at creation, which leaves bind to supply only text and
 * the adapter.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewBulksContainerBinding
import com.galvoto.models.musician.BulkDeal
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class BulksContainerHolder(private val bulkLicense: BulkDeal.BulkLicense, private val bulkDeals: List<BulkDeal>) : AbstractFlexibleItem<BulksContainerHolder.ViewHolder>(),
    IHolder<BulkDeal.BulkLicense> {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_bulks_container
        private const val TAG = "BULKS_HOLDER"
    }

    /**
     * Child rows keep the order of bulkDeals. An empty list gives an adapter with no rows, so only
     * the header shows.
     */
    private var adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf<BulkDealLicenseHolder>().apply {
        bulkDeals.forEach {
            add(BulkDealLicenseHolder(it))
        }
    })

    override fun getModel(): BulkDeal.BulkLicense {
        return bulkLicense
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.run {
            binding?.run {
                // The titles are joined with " , ", so formats titled A and B show as "A , B". An
                // empty format list gives empty text.
                bulksLicenseFormatTextView.text = bulkLicense.licensesFormats.joinToString(" , "){ it.title() }
                bulksLicenseNameTextView.text = bulkLicense.name
                // Assigning the adapter on each bind replaces whatever adapter a recycled view
                // still held from another item.
                bulksRecyclerView.adapter = this@BulksContainerHolder.adapter
            }
        }
    }

    override fun hashCode(): Int {
        return bulkDeals.hashCode()
    }

    /**
     * Equality checks identity first, then the exact runtime class, then compares the BulkLicense
     * models.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is BulksContainerHolder -> false
            else -> model == other.model
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewBulksContainerBinding = RecyclerviewBulksContainerBinding.bind(view)

        init {
            binding.run {
                // The vertical layout manager is set once per view holder because the RecyclerView
                // needs one to lay out rows. Later binds only swap the adapter.
                bulksRecyclerView.layoutManager = LinearLayoutManager(root.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }
        }
    }

}

/*
 * Defines the FlexibleAdapter item that wraps one seller in a nested RecyclerView. The outer row
 * hosts an inner list whose single entry is a SellerInformationItemHolder, created once per
 * container item. bindViewHolder gives the inner list a new adapter and layout manager on each
 * bind. When isExpanded is set, it then opens that inner entry.
 */
package com.galvoto.transactions.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.transactions.Seller
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewSellerInfoContainerBinding
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One seller of a receipt: the seller row, which opens to the items bought from them. The first
 * seller starts open.
 */
class SellerInformationContainerHolder(
    private val activity: Activity?,
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val seller: Seller,
    private val sellerSubtitle: String,
    private val items: List<GalvoToTransactionItem>,
    private val isExpanded: Boolean
) : AbstractFlexibleItem<SellerInformationContainerHolder.ViewHolder>(), IHolder<Seller> {

    /**
     * Built once with the constructor arguments and reused on every bind, so its expanded state
     * carries from one bind to the next.
     */
    private val sellerHolder = SellerInformationItemHolder(mainActivityCallbacks, seller, sellerSubtitle, items)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        // A fresh adapter and layout manager on each bind mean nothing from a seller previously
        // bound to a recycled view survives. The cost is rebuilding the inner list every time.
        val itemsAdapter = GalvoToAdapter<IFlexible<*>>(listOf(sellerHolder))
        holder.binding.sellerInfoContainerRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = itemsAdapter
        }
        // Expands only when requested and skips the call when the reused sellerHolder already
        // reports it is open. A false isExpanded never collapses it.
        if (isExpanded && !sellerHolder.isExpanded) itemsAdapter.expand(sellerHolder)
    }

    override fun getModel(): Seller = seller

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Identity rests on the seller id alone, so two containers for the same seller count as equal
     * even with different items or expansion. hashCode returns that id to match.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is SellerInformationContainerHolder && seller.id == other.seller.id)

    override fun hashCode(): Int = seller.id

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSellerInfoContainerBinding = RecyclerviewSellerInfoContainerBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_seller_info_container
    }
}

/*
 * A FlexibleAdapter header row for one seller that expands into one TransactionItemHolder per
 * transaction item. The sub-rows are built once when the header is constructed. The adapter reads
 * them through getSubItems and records open or closed state through setExpanded. bindViewHolder
 * reads that state back to pick the arrow icon. Clicks on the row container go to the
 * ExpandableViewHolder click handling, and shouldNotifyParentOnClick returns true for them.
 * Equality depends on the seller and on the list passed in as items, which getModel returns.
 */
package com.galvoto.transactions.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.images.ImageFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewSellerInfoItemBinding
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.models.transactions.Seller

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

class SellerInformationItemHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val seller: Seller,
    private val sellerSubtitle: String,
    private val items: List<GalvoToTransactionItem>
) : AbstractHeaderItem<SellerInformationItemHolder.HeaderViewHolder>(),
    IExpandable<SellerInformationItemHolder.HeaderViewHolder, IFlexible<*>>,
    IHeader<SellerInformationItemHolder.HeaderViewHolder>,
    IHolder<List<GalvoToTransactionItem>> {

    private var expanded: Boolean = false

    /**
     * Each row gets a 1-based position and a last-row flag, so for three items the positions are
     * 1, 2 and 3 and only the third is flagged last. An empty items list gives no sub-rows.
     */
    private val subItemsList: List<IFlexible<*>> = items.mapIndexed { i, item ->
        val lastItem = i == items.lastIndex
        TransactionItemHolder(
            mainActivityCallbacks,
            item,
            i + 1,
            true,
            lastItem
        )
    }

    /**
     * Every header starts collapsed and cannot be dragged, hidden or selected.
     */
    init {
        setExpanded(false)
        setDraggable(false)
        setHidden(false)
        setSelectable(false)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder = HeaderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The icon follows the current expanded flag, so a rebind after toggling flips the arrow.
        val iconRes = if (expanded) R.drawable.ic_direction_top_24 else R.drawable.ic_direction_bottom_24

        holder?.let {
            it.binding.apply {
                val context = root.context
                sellerInfoAvatarImageView.updateAvatar(
                    avatar = seller.profile?.avatar,
                    placeholder = R.drawable.ic_placeholder_user_88,
                    sideSize = R.dimen.customerAvatarSize,
                    imageFormat = ImageFormat.CIRCLE
                )
                // Falls back to the seller name when the profile or its display name is null.
                sellerInfoUsernameTextView.text = seller.profile?.displayName ?: seller.name
                sellerInfoSubtitleTextView.text = sellerSubtitle

                // Arrow.
                sellerInfoArrowImageView.setImageDrawable(iconRes.idToDrawable(context))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Equality and hashCode use the seller and the items list, so headers for different
        // sellers never compare equal.
        if (seller != (other as SellerInformationItemHolder).seller) return false
        if (model != other.model) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two values that equals compares, so equal headers hash alike.
        return 31 * seller.hashCode() + model.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): MutableList<IFlexible<*>> {
        // Returns a new copy on each call, so changes the adapter makes to the returned list never
        // reach subItemsList.
        return subItemsList.toMutableList()
    }

    override fun getModel(): List<GalvoToTransactionItem> {
        return items
    }

    /**
     * Level 0 marks this as a top-level expandable.
     */
    override fun getExpansionLevel(): Int = 0

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false) {

        /**
         * The binding is made once per view holder, and the container click is routed to this
         * holder's own click handler.
         */
        val binding = RecyclerviewSellerInfoItemBinding.bind(view).apply {
            sellerInfoItemContainer.setOnClickListener(this@HeaderViewHolder)
        }

        override fun shouldNotifyParentOnClick(): Boolean = true
    }

    companion object {
        private const val TAG = "SELLER_INFO_ITEM"
        private val LAYOUT_ID = R.layout.recyclerview_seller_info_item
    }

}

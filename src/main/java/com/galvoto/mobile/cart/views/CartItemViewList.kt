/*
 * Lists the items of a cart entry's current deal as rows in a RecyclerView, and opens an options
 * sheet for a row's track when that row is tapped. Each update clears the single adapter and
 * reattaches it with a new layout manager. It then adds one DealItemHolder per deal item and
 * refreshes the list once.
 */
package com.galvoto.mobile.cart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.cart.holders.DealItemHolder
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.cart.sheets.CartItemOptionsSheetFragment
import com.galvoto.mobile.databinding.ViewCartItemListBinding
import com.galvoto.negotiations.models.NegotiationOffer
import eu.davidea.flexibleadapter.items.IFlexible

class CartItemViewList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "CART_ITEM_VIEW_LIST"
    }

    val binding = ViewCartItemListBinding.inflate(context.layoutInflater, this, true)

    /**
     * One adapter serves this view for its whole lifetime. update empties and refills it instead
     * of creating a new one.
     */
    val adapter = GalvoToAdapter<IFlexible<*>>(ArrayList())

    fun update(
        mainCallbacks: MainActivityCallbacks?,
        cartItem: CartItem<NegotiationOffer>,
        isModeRemove: Boolean
    ) {
        // Clearing first stops rows from an earlier update from staying beside the new ones.
        adapter.clear()
        binding.cartItemRecyclerView?.also {
            // A new LinearLayoutManager is set on every update call.
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        for (form in cartItem.data.currentDeal.items) {
            // Picks the first license of the item's track whose idV2 equals the item's licenseId.
            // It is null when the track or its licenses are null, or when nothing matches.
            val license = form.track?.licenses?.firstOrNull {
                it.idV2 == form.licenseId
            }
            adapter.addItem(
                DealItemHolder(
                    form = form,
                    license = license,
                    isModeRemove = isModeRemove
                ) {
                    // A row tap does nothing when the item has no track. Otherwise it builds a
                    // cart item from the item id, the track and the matched license (possibly
                    // null) for the options sheet.
                    form.track?.let {
                        mainCallbacks?.showBottomSheet(
                            CartItemOptionsSheetFragment.newInstance(
                                CartItem.initWith(
                                    form.id, it, license
                                ), true
                            )
                        )
                    }

                }
            )
        }
        // One full refresh runs after all rows are added, instead of one per row.
        adapter.notifyDataSetChanged()
    }


}

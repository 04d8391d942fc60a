/*
 * Lists the tracks of a negotiation cart item as rows in a vertical RecyclerView. Each update
 * empties the adapter and adds one row per track, but only when the item's content is a
 * CartNegotiation; any other content leaves the list empty. Each row's click opens a bottom sheet
 * built from that track and the item id.
 */
package com.galvoto.cart.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.holders.CartNegotiationItemHolder
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartNegotiation
import com.galvoto.cart.sheets.CartNegotiationTrackItemSheetFragment
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.interfaces.MainActivityCallbacks

import eu.davidea.flexibleadapter.items.IFlexible

class CartItemViewList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    companion object {
        const val TAG = "CART_ITEM_VIEW_LIST"
    }

    /**
     * Created once and reused by every update.
     */
    private val galvoToAdapter = GalvoToAdapter<IFlexible<*>>(mutableListOf())

    init {
        setLayoutManager(LinearLayoutManager(context))
        adapter = galvoToAdapter
    }

    fun update(mainCallbacks: MainActivityCallbacks?, cartItem: CartItem, isModeRemove: Boolean) {
        // Cleared first, so repeated updates replace the rows instead of appending to them.
        galvoToAdapter.clear()
        (cartItem.contentCart as? CartNegotiation)?.list?.forEach { track ->
            galvoToAdapter.addItem(CartNegotiationItemHolder(track, isModeRemove) {
                // The lambda captures this update's track and item; if mainCallbacks is null,
                // tapping a row does nothing.
                mainCallbacks?.showBottomSheet(
                    CartNegotiationTrackItemSheetFragment.newInstance(
                        track, cartItem.id
                    )
                )
            })
        }
        // Covers only the rows now in the adapter, counted after they were re-added.
        galvoToAdapter.notifyItemRangeChanged(0, galvoToAdapter.currentItems.size)
    }
}

/*
 * Wraps the checkout sheet's confirm button as a FlexibleAdapter item. The adapter gets the layout
 * from getLayoutRes, builds a ViewHolder that binds the view, and calls bindViewHolder to apply
 * the item's state. That state is the loading flag, the enabled flag and the click action. All of
 * it is held on the item and read only during a bind, so a change appears only after the adapter
 * rebinds this item.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSheetPaymentConfirmBinding
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CheckoutConfirmSheetHolder(
    private var isLoading: Boolean = false,
    var isActive: Boolean = false,
    private val action: ((LoadingButtonView) -> Unit)?
) : AbstractFlexibleItem<CheckoutConfirmSheetHolder.ViewHolder>() {

    companion object {
        private const val TAG = "HEADER_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_sheet_payment_confirm
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder or binding skips the whole bind without error.
        holder?.binding?.cartPaymentConfirmButton?.apply {
            if (isLoading) showLoading() else hideLoading()
            // The button's action is replaced only when this item has one, so a null action leaves
            // whatever action the recycled button already held.
            this@CheckoutConfirmSheetHolder.action?.also {
                this.action = it
            }
            // isActive is public and mutable; like the loading flag, a new value reaches the
            // button only on the next bind.
            this.isActionEnable = isActive
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only the same instance counts as equal
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    /**
     * Every instance returns the same hash, which stays consistent with identity-based equals.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSheetPaymentConfirmBinding =
            RecyclerviewSheetPaymentConfirmBinding.bind(view)
    }


    /**
     * Only records the flag; bindViewHolder turns it into showLoading or hideLoading on the next
     * bind.
     */
    fun showLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }
}

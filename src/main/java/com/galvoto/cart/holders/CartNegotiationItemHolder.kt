/*
 * Wraps one CartTrack as a FlexibleAdapter row and draws it into the header view of the
 * negotiation item layout. On each bind it builds a title and a details line from the track, then
 * passes the mode flags and the more-option callback to that header view. Two items compare and
 * hash by their track model, so items that wrap equal tracks count as the same item.
 */
package com.galvoto.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartNegotiationItemBinding
import com.galvoto.cart.models.CartTrack
import com.galvoto.global.extensions.secondsToMinutesLabelFormatterWithZero
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartNegotiationItemHolder(
    private val cartTrack: CartTrack,
    private val isModeRemove: Boolean,
    private val isPossibleToEdit: Boolean = true,
    private val moreOptionCallback: (() -> Unit)?,
) : AbstractFlexibleItem<CartNegotiationItemHolder.ViewHolder>(), IHolder<CartTrack> {

    companion object {
        private const val TAG = "CART_ITEM_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_cart_negotiation_item
    }

    override fun getModel(): CartTrack {
        return cartTrack
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.apply {
            val context = root.context

            // The details line is "formatted duration • subtitle" when the duration is non-null
            // and the formatter returns a value. If the formatter gives X and the subtitle is
            // "Beat", the line reads "X • Beat". With no duration it falls back to the subtitle
            // alone, or an empty string when the subtitle is null. A null moreOptionCallback is
            // replaced by a lambda that does nothing.
            cartNegotiationItemHeaderView.updateView(
                title = cartTrack.getCartTitle(context),
                details = cartTrack.duration?.secondsToMinutesLabelFormatterWithZero()?.let { duration -> String.format("%s \u2022 %s", duration, cartTrack.subtitle) } ?: cartTrack.subtitle.orEmpty(),
                placeholder = cartTrack.placeholderRes,
                avatar = cartTrack.artwork,
                isModeRemove = isModeRemove,
                isPossibleToEdit = isPossibleToEdit,
                moreOptionCallback = moreOptionCallback ?: {}
            )

            // The same two flags that updateView just received are passed again to the header
            // view's more-option action update.
            cartNegotiationItemHeaderView.updateActionHideMoreOption(isModeRemove, isPossibleToEdit)
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Requiring the exact same runtime class rules out subclasses. The following `is` check only
     * smart-casts `other` so its model can be read.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is CartNegotiationItemHolder -> false
            else -> this.model == other.model
        }
    }

    /**
     * Hashing the same model that equals compares keeps equal items in the same hash bucket.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per recycled view and reused on every bind.
         */
        val binding = RecyclerviewCartNegotiationItemBinding.bind(view)
    }

}

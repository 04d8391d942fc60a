/*
 * Defines a FlexibleAdapter item whose layout needs no data, so bindViewHolder does nothing and
 * the view stays as inflated.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.transactions.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The logo at the top of a receipt.
 */
class TransactionGalvoToHeaderHolder : AbstractFlexibleItem<TransactionGalvoToHeaderHolder.ViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) = Unit

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Any two instances are equal, and hashCode returns the layout id for each, so the adapter
     * treats every instance as the same item.
     */
    override fun equals(other: Any?): Boolean = other is TransactionGalvoToHeaderHolder

    override fun hashCode(): Int = LAYOUT_ID

    /**
     * Holds no binding, since nothing in the view is changed after inflation.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_transaction_galvoto_header
    }
}

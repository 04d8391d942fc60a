/*
 * Fills a single button from a DataCurrencyButton each time the row binds: label, icon,
 * background, enabled state and click action. Because every property is read from the model at
 * bind time, a change made to the model shows only after the row is bound again.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.views.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.databinding.RecyclerviewPriceCurrencyButtonBinding
import com.galvoto.views.models.DataCurrencyButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The buy button of a details screen: the model's label and icon; a tap hands the model's price to
 * onAction. The screens change the model's label in place (in cart / buy from) and redraw the row.
 */
class PriceCurrencyButtonHolder(
    private val model: DataCurrencyButton,
    private val disposer: RxDisposer,
    private val onAction: (Double?) -> Unit
) : AbstractFlexibleItem<PriceCurrencyButtonHolder.ViewHolder>(), IHolder<DataCurrencyButton> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_price_currency_button
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = model

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        // If holder is null, apply never runs and the bind is a no-op.
        holder?.binding?.priceCurrencyButton?.apply {
            text = model.titleLabel.getLabelBasic(context)
            setIconResource(model.drawableIcon)
            setBackgroundResource(model.backgroundDrawableRes)
            isEnabled = model.isButtonEnabled
            // price is nullable, so onAction must accept a missing price.
            setOnClickListener { onAction(model.price) }
        }
    }

    /**
     * Only the same instance is equal, so two holders over one model are different items; hashCode
     * from the model stays consistent with this, since one instance always has one model.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode() = model.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewPriceCurrencyButtonBinding.bind(view)
    }
}

/*
 * Shows one checkout payment method as a selectable row in a FlexibleAdapter list and passes the
 * user's pick to a callback. The item holds the CheckoutMethodData and the callback, and gives
 * both to its ViewHolder on every bind. The holder's click handler reads them back, so a recycled
 * holder always acts on the row it currently shows. A bind with the UPDATE_SELECTOR payload
 * refreshes only the checked state. Any other bind redraws the icon, the texts and the button from
 * the model.
 */
package com.galvoto.cart.payments.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCheckoutSelectorBinding
import com.galvoto.cart.payments.models.CheckoutMethodData
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * action is called with the wrapped model only when the user taps a row that is not already
 * checked.
 */
class CheckoutSelectorHolder(
    private val checkoutMethodData: CheckoutMethodData,
    private val action: (CheckoutMethodData) -> Unit
) : AbstractFlexibleItem<CheckoutSelectorHolder.ViewHolder>(),
    IHolder<CheckoutMethodData> {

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
        // update runs before either branch, so a partial rebind still points the holder's click
        // handling at this item's model and callback.
        holder?.apply {
            update(checkoutMethodData, action)

            // If payloads is null or lacks the key, contains yields null or false and the full
            // bind runs. For example, notifyItemChanged(position, UPDATE_SELECTOR) touches only
            // the button's checked state.
            when (payloads?.contains(UPDATE_SELECTOR)) {
                true -> {
                    binding.checkoutSelectorButton.isChecked = checkoutMethodData.isChecked
                }
                else -> {
                    // isEnable drives the icon, title and description enabled state together, so a
                    // disabled method is drawn in each view's disabled style.
                    with(binding.checkoutSelectorIconImageView) {
                        isEnabled = checkoutMethodData.isEnable
                        setImageResource(checkoutMethodData.imageRes)
                    }

                    with(binding.checkoutSelectorTitleTextView) {
                        text = checkoutMethodData.title.getLabelBasic(binding.root.context)
                        isEnabled = checkoutMethodData.isEnable
                    }

                    with(binding.checkoutSelectorDescriptionTextView) {
                        isEnabled = checkoutMethodData.isEnable
                        setTextAndVisibility(checkoutMethodData.subtitle.getLabelBasic(binding.root.context))
                    }

                    with(binding.checkoutSelectorButton) {
                        // The selector button is shown only for enabled methods. The title and
                        // description keep their click listeners either way.
                        changeVisibility(checkoutMethodData.isEnable)
                        isChecked = checkoutMethodData.isChecked
                    }
                }
            }
        }
    }

    override fun getModel(): CheckoutMethodData = checkoutMethodData

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Hash and equality depend on the model alone, so two items wrapping equal CheckoutMethodData
     * count as the same item to the adapter.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CheckoutSelectorHolder

        return model == other.model
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * Both stay null until the first update call; onClick returns early before then.
         */
        private var checkoutMethodData: CheckoutMethodData? = null
        private var action: ((CheckoutMethodData) -> Unit)? = null
        val binding: RecyclerviewCheckoutSelectorBinding = RecyclerviewCheckoutSelectorBinding.bind(view)

        init {
            with(binding) {
                // Only these three views get this holder as listener, so a tap on the icon is not
                // handled here.
                checkoutSelectorTitleTextView.setOnClickListener(this@ViewHolder)
                checkoutSelectorDescriptionTextView.setOnClickListener(this@ViewHolder)
                checkoutSelectorButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(checkoutMethodData: CheckoutMethodData, action: (CheckoutMethodData) -> Unit) {
            this.checkoutMethodData = checkoutMethodData
            this.action = action
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            if (checkoutMethodData == null) return
            val id = view?.id

            // Any of the three listened views counts as a selection of this row.
            val selected = id == R.id.checkoutSelectorTitleTextView
                    || id == R.id.checkoutSelectorDescriptionTextView
                    || id == R.id.checkoutSelectorButton

            when {
                selected -> {
                    // A tap on the method that is already checked returns here, so action fires
                    // only when the selection changes.
                    if (checkoutMethodData!!.isChecked) return
                    action?.invoke(checkoutMethodData!!)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CHECKOUT_SELECTOR_HOLDER"
        val LAYOUT_ID: Int = R.layout.recyclerview_checkout_selector
        /**
         * This is the payload key bindViewHolder checks to choose the partial, checked-state-only
         * rebind.
         */
        const val UPDATE_SELECTOR = "UPDATE_SELECTOR"
    }
}

/*
 * Shows one selectable payment option in the checkout sheet and keeps its checkbox tied to the
 * adapter's selection state. bindViewHolder reads whether this position is selected and fills the
 * icon, title and subtitle from PaymentOptions. It also hands the item's callback to the recycled
 * ViewHolder. A tap on the card container goes to ViewHolder.onClick, which toggles the adapter
 * selection at that position, runs the callback and rebinds every row. The next round of binds
 * then redraws each checkbox from the new selection.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.PaymentOptions
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction
import com.galvoto.mobile.databinding.RecyclerviewPaymentOptionBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CheckoutOptionSheetHolder(
    val paymentOptions: PaymentOptions,
    private val onActionClick: () -> Unit,
) : AbstractFlexibleItem<CheckoutOptionSheetHolder.ViewHolder>(),
    IHolder<PaymentOptionsTransaction> {

    companion object {
        private const val TAG = "SHEET_PAYMENT_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_payment_option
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
        // With no adapter the checkbox is drawn unchecked.
        val checkBoxState = adapter?.isSelected(position) ?: false
        // The callback is passed on every bind because a ViewHolder can be reused for a different
        // option, and it must fire that option's action.
        holder?.also { holderScope ->
            holderScope.update(onActionClick)
            holderScope.binding.also { viewBinding ->
                val context = viewBinding.root.context
                // A disabled container does not deliver clicks, so a disabled option cannot be
                // toggled by tapping.
                viewBinding.cardPaymentContainer.isEnabled = paymentOptions.isPaymentMethodEnable
                val subtitleLabel = paymentOptions.getSubtitleLabel(context)

                with(viewBinding) {
                    cardPaymentIconImageView.setImageDrawable(
                        paymentOptions.drawableImageRes?.idToDrawable(
                            context
                        )
                    )
                    // The checkbox is removed from the layout entirely (GONE, not INVISIBLE) for
                    // disabled options.
                    cartPaymentCheckBox.visibility =
                        if (paymentOptions.isPaymentMethodEnable) View.VISIBLE else View.GONE
                    cartPaymentCheckBox.isChecked = checkBoxState
                    cartPaymentTitleTextView.text = paymentOptions.titleRes.idToString(context)
                    cartPaymentSubtitleTextView.text = subtitleLabel
                    // A null subtitle label hides the subtitle view, so no blank line is left.
                    cartPaymentSubtitleTextView.visibility =
                        if (subtitleLabel == null) View.GONE else View.VISIBLE

                    cartPaymentSubtitleTextView.setTextColor(
                        paymentOptions.subtitleTextColorRes.idToColor(context)
                    )
                }


            }
        }
    }

    /**
     * Two items are equal only when they share the very same PaymentOptionsTransaction instance,
     * not merely an equal one.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || javaClass == other?.javaClass &&
                other is CheckoutOptionSheetHolder &&
                model === other.model
    }

    override fun hashCode(): Int {
        // Uses the same model as equals, so items that are equal always hash alike.
        return model.hashCode()
    }

    /**
     * The adapter-facing model is the option's transaction state, not the PaymentOptions object
     * itself.
     */
    override fun getModel(): PaymentOptionsTransaction {
        return paymentOptions.paymentOptionState
    }

    class ViewHolder(
        view: View,
        val adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewPaymentOptionBinding = RecyclerviewPaymentOptionBinding.bind(view)
        private var onActionClick: (() -> Unit)? = null

        init {
            // The holder itself is the listener, so taps on the container reach onClick below.
            binding.cardPaymentContainer.setOnClickListener(this)
        }

        fun update(onActionClick: () -> Unit) {
            this.onActionClick = onActionClick
        }

        override fun onClick(view: View?) {
            // The base class's own click handling runs before the selection is toggled.
            super.onClick(view)
            when (view?.id) {
                R.id.cardPaymentContainer -> {
                    adapter.toggleSelection(adapterPosition)
                    onActionClick?.invoke()
                    // Every row is rebound, not just this one, so any other checkbox whose
                    // selection changed is redrawn as well.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

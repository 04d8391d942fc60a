/*
 * Adapts one BillingAgreement into a FlexibleAdapter row. The adapter takes the layout from
 * getLayoutRes, builds a ViewHolder from the inflated view, then calls bindViewHolder to show the
 * seller and the payer email. The wrapped agreement is fixed at construction and returned by
 * getModel. Equality and hashing are derived from that agreement, and FlexibleAdapter uses them to
 * match items.
 */
package com.galvoto.mobile.account.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.account.models.BillingAgreement
import com.galvoto.mobile.databinding.RecyclerviewBillingAgreementBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class BillingAgreementHolder(private val billingAgreement: BillingAgreement) : AbstractFlexibleItem<BillingAgreementHolder.ViewHolder>(), IHolder<BillingAgreement> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): BillingAgreementHolder.ViewHolder {
        return BillingAgreementHolder.ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_billing_agreement
    }

    /**
     * The holder may be null, and the safe calls then skip binding. Payloads are ignored, so every
     * bind rewrites both text fields.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: BillingAgreementHolder.ViewHolder?, position: Int, payloads: List<Any>) {
        holder?.binding?.trackTitleView?.text = billingAgreement.seller
        holder?.binding?.detailsTextView?.text = billingAgreement.payer.email
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            // Two holders are equal only when their models are equal by the model's own equals. A
            // holder of a different runtime class is already rejected on the line before.
            other is BillingAgreementHolder -> this.model == other.model
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hashes the agreement's identifier, which is itself the hash of its id string.
        return billingAgreement.identifier.hashCode()
    }

    override fun getModel() = billingAgreement

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewBillingAgreementBinding.bind(view)

        init {
            // Registers the holder itself as the listener, so confirm button taps go through
            // FlexibleViewHolder's click handling.
            binding.confirmButton.setOnClickListener(this)
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_billing_agreement
        private const val TAG = "BILLING_AGR_HOLDER"
    }
}

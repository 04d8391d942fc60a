/*
 * A list row that lays out a priced withdrawal as five labelled lines: the target account with its
 * type icon, the source amount, the fee and the tax shown with a leading minus, and the net target
 * amount. Each amount is formatted with the currency of its own Money. The row's identity follows
 * its PaymentOrder, so an order with any changed value counts as a different item.
 */
package com.galvoto.wallet.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.Money
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletWithdrawReviewBinding
import com.galvoto.wallet.models.PaymentOrder
import com.galvoto.wallet.models.PrimaryAccount
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Currency

/**
 * The review of a priced withdrawal: the account it goes to, the amount taken from the revenue
 * balance, the fee and taxes the order charges and the net amount paid out.
 */
class WalletWithdrawReviewHolder(
    private val primaryAccount: PrimaryAccount,
    private val paymentOrder: PaymentOrder
) : AbstractFlexibleItem<WalletWithdrawReviewHolder.ViewHolder>(), IHolder<PaymentOrder> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_wallet_withdraw_review
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.binding?.apply {
            // The account line takes its icon from the account type; it is the only line with an
            // icon.
            withdrawReviewAccountElement.setView(R.string.lb_withdraw_to, primaryAccount.label, primaryAccount.getAccountTypeIconRes())
            withdrawReviewAmountElement.setView(R.string.lb_to_withdraw, paymentOrder.sourceAmount.format())
            // The minus is put in front of the formatted fee as text. The fee value itself is
            // positive as stored and is not negated.
            withdrawReviewFeeElement.setView(R.string.lb_fee, "-${paymentOrder.fees.format()}")
            withdrawReviewTaxElement.setView(R.string.lb_taxes, "-${paymentOrder.tax.format()}")
            // This is the last line, so it is drawn without a separator beneath it.
            withdrawReviewNetElement.setView(R.string.lb_net, paymentOrder.targetAmount.format(), hasSeparator = false)
        }
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a currency it does not know, which
     * would make the bind fail.
     */
    private fun Money.format(): String = amount.toMoneyFormat(Currency.getInstance(currency))

    /**
     * Two rows are equal when their orders are equal. PaymentOrder is a data class, so this
     * compares all nine of its fields, and hashCode is taken from the same order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is WalletWithdrawReviewHolder && other.paymentOrder == paymentOrder)

    override fun hashCode(): Int = paymentOrder.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): PaymentOrder = paymentOrder

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewWalletWithdrawReviewBinding.bind(view)
    }
}

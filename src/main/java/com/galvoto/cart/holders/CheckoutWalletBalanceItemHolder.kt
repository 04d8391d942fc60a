/*
 * Shows the wallet balance as a checkout list row with a toggle button. The balance is the two
 * wallet amounts converted by the currency rate, and it is worked out again on every bind.
 * bindViewHolder passes the toggle callback to the ViewHolder, writes the formatted balance into
 * the text view, and enables the toggle only when the balance covers netValue. When the toggle is
 * clicked, the ViewHolder sends the button's checked state to that callback.
 */
package com.galvoto.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCheckoutWalletBalanceSectionBinding
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.wallet.models.Wallet
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CheckoutWalletBalanceItemHolder(
    private val supportedCurrency: SupportedCurrency?,
    private val wallet: Wallet?,
    private val netValue: Double,
    private val toggleAction: ((Boolean) -> Unit)
) : AbstractFlexibleItem<CheckoutWalletBalanceItemHolder.ViewHolder>() {

    /**
     * Recomputed on every read: beatcoins plus revenue, where a missing wallet or amount counts as
     * 0.0, times the currency rate, which is 1.0 when the currency or its rate is null. Example:
     * 10.0 + 5.0 at rate 2.0 gives 30.0.
     */
    private val walletBalance: Double
        get() {
            val beatcoins = wallet?.beatcoinsBalance?.amount ?: 0.0
            val revenue = wallet?.revenueBalance?.amount ?: 0.0

            val rate = if (supportedCurrency != null) {
                supportedCurrency.rate ?: 1.0
            } else {
                1.0
            }

            return calculateRateValue(beatcoins + revenue, rate)
        }

    private fun calculateRateValue(gross: Double, rate: Double): Double {
        return gross * rate
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(
            view,
            adapter
        )
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // RecyclerView reuses holders, so the callback is set again on every bind rather than once
        // at creation.
        holder?.let { vh ->
            vh.update(toggleAction)
            vh.binding.run {
                val context = root.context
                // Read once into a local so the text and the enable check use the same value
                // instead of running the getter twice.
                val walletBalance = walletBalance
                checkoutWalletBalanceItemValueTextView.text = String.format(
                    R.string.txt_wallet_money_available.idToString(context),
                    walletBalance.toMoneyFormat(supportedCurrency?.currencyCode)
                )
                // Only a balance strictly below netValue disables the toggle. A balance of 30.0
                // against a netValue of 30.0 leaves it enabled.
                if (walletBalance < netValue) {
                    checkoutWalletBalanceItemToggleButton.isEnabled = false
                } else {
                    checkoutWalletBalanceItemToggleButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Equality and hash depend only on wallet, so two rows with equal wallets but different
     * currency or netValue compare equal.
     */
    override fun hashCode(): Int {
        return wallet?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else (other as? CheckoutWalletBalanceItemHolder)?.wallet == wallet
    }

    /**
     * Binds the layout once per view and registers itself as the toggle button's click listener.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCheckoutWalletBalanceSectionBinding.bind(view)
        private var toggleAction: ((Boolean) -> Unit)? = null

        init {
            binding.checkoutWalletBalanceItemToggleButton.setOnClickListener(this)
        }

        fun update(toggleAction: ((Boolean) -> Unit)? = null) {
            this.toggleAction = toggleAction
        }

        /**
         * The parent's click handling runs first. Only a click whose view id matches the toggle
         * forwards the checked state, and nothing is invoked if update has not set a callback.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            val tag = view?.id
            if (tag == R.id.checkoutWalletBalanceItemToggleButton) {
                toggleAction?.invoke(binding.checkoutWalletBalanceItemToggleButton.isChecked)
            }
        }
    }

    companion object {
        private const val TAG = "CK_WALLET_BALANCE_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_checkout_wallet_balance_section
    }
}

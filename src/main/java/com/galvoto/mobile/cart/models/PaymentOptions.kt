/*
 * Maps a payment-option state to the icon, title, subtitle text and subtitle color shown for it,
 * and decides whether the option can be picked. Icon and title follow from the state alone, the
 * subtitle from the wallet balance or the billing agreement's payer, and the color and enabled
 * flag from comparing totalPrice with galvoToAvailableCoins.
 */
package com.galvoto.mobile.cart.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.account.models.BillingAgreement
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.CHECKOUT_WITH_BILLING_AGREEMENT
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.CHECKOUT_WITH_PAYPAL_EXPRESS
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_CARD
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_PAYPAL
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_STRIPE
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction.PAY_WITH_WALLET

/**
 * UI view of one payment option. totalPrice and galvoToAvailableCoins are used only to spot a
 * wallet balance that cannot cover the total.
 */
class PaymentOptions(
    val paymentOptionState: PaymentOptionsTransaction,
    val agreement: BillingAgreement? = null,
    private val totalPrice: Double? = null,
    private val galvoToAvailableCoins: Double? = null,
    private val isBillingAgreementAvailable: Boolean? = null
) {

    /**
     * The PayPal, PayPal Express and billing-agreement states share one icon; any state not listed
     * gives null.
     */
    val drawableImageRes: Int?
        get() {
            return when (paymentOptionState) {
                PAY_WITH_PAYPAL -> R.drawable.ic_paypal_40
                PAY_WITH_WALLET -> R.drawable.ic_wallet_40
                PAY_WITH_STRIPE -> R.drawable.ic_stripe_40
                CHECKOUT_WITH_PAYPAL_EXPRESS -> R.drawable.ic_paypal_40
                CHECKOUT_WITH_BILLING_AGREEMENT -> R.drawable.ic_paypal_40
                PAY_WITH_CARD -> R.drawable.ic_credit_card_40
                else -> null
            }
        }

    val titleRes: Int
        get() {
            return when (paymentOptionState) {
                // The alternate-account label is used only when isBillingAgreementAvailable is
                // exactly true; null counts the same as false.
                PAY_WITH_PAYPAL, CHECKOUT_WITH_PAYPAL_EXPRESS ->
                    if (isBillingAgreementAvailable == true) R.string.lb_pay_with_another_account
                    else R.string.lb_paypal
                PAY_WITH_WALLET -> R.string.lb_galvoto_wallet
                PAY_WITH_STRIPE -> R.string.lb_stripe
                PAY_WITH_CARD -> R.string.lb_credit_card
                CHECKOUT_WITH_BILLING_AGREEMENT -> R.string.lb_paypal
                else -> R.string.empty
            }
        }

    /**
     * Only the wallet and billing-agreement states get a subtitle: the wallet shows its coin
     * balance through the lb_x_available format, the agreement shows the payer's email. Any other
     * state, or missing coins or payer, leaves label null.
     */
    fun getSubtitleLabel(context: Context?): String? {
        var label: String? = null
        when (paymentOptionState) {
            PAY_WITH_WALLET -> galvoToAvailableCoins?.let {
                label = String.format(R.string.lb_x_available.idToString(context),
                    it.toMoneyFormat()
                )
            }

            CHECKOUT_WITH_BILLING_AGREEMENT -> agreement?.payer?.let {
                label = it.email
            }
        }
        return label
    }

    /**
     * Uses the negative color only when both amounts are known and the total is larger, e.g. a
     * total of 20.0 against 15.0 coins; equal amounts such as 15.0 and 15.0 keep the secondary
     * color.
     */
    fun getSubtitleTextColorRes(): Int {
        return if (totalPrice != null && galvoToAvailableCoins != null && totalPrice > galvoToAvailableCoins)
            R.color.appNegativeLoudColor
        else R.color.appSecondaryColor
    }

    /**
     * The same test as the subtitle color, inverted: the option is disabled only when both amounts
     * are set and the total exceeds the coins. The state is not checked, so this holds for any
     * option given both amounts.
     */
    val isPaymentMethodEnable: Boolean
        get() {
            return !(totalPrice != null && galvoToAvailableCoins != null && totalPrice > galvoToAvailableCoins)
        }
}

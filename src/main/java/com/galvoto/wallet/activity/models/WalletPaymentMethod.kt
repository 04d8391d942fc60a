/*
 * Maps payment-method strings to fifteen constants and each constant to the string resource of its
 * display title. initWith and titleRes run in parallel: each of the fourteen named methods has its
 * own branch in both. OTHER is the else case in both, so an unlisted string parses to OTHER and
 * shows the lb_other title.
 */
package com.galvoto.wallet.activity.models

import com.galvoto.wallet.R

enum class WalletPaymentMethod(var value: String) {
    CARD("CARD"),
    CASH("CASH"),
    CHECK("CHECK"),
    CHARGEBACK("CHARGEBACK"),
    BANK_TRANSFER("BANK_TRANSFER"),
    AMAZON_PAYMENTS("AMAZON_PAYMENTS"),
    PAYPAL_EXPRESS_CHECKOUT("PAYPAL_EXPRESS_CHECKOUT"),
    DIRECT_DEBIT("DIRECT_DEBIT"),
    ALIPAY("ALIPAY"),
    UNIONPAY("UNIONPAY"),
    APPLE_PAY("APPLE_PAY"),
    WECHAT_PAY("WECHAT_PAY"),
    ACH_CREDIT("ACH_CREDIT"),
    SEPA_CREDIT("SEPA_CREDIT"),
    OTHER("OTHER");

    companion object {
        /**
         * Each stored value is checked in turn with an exact, case-sensitive comparison. Null,
         * lower-case input such as "card" and methods not listed here all return OTHER, and
         * "OTHER" itself reaches OTHER only through else.
         */
        fun initWith(value: String?): WalletPaymentMethod {
            return when {
                value == CARD.value -> CARD
                value == CASH.value -> CASH
                value == CHECK.value -> CHECK
                value == CHARGEBACK.value -> CHARGEBACK
                value == BANK_TRANSFER.value -> BANK_TRANSFER
                value == AMAZON_PAYMENTS.value -> AMAZON_PAYMENTS
                value == PAYPAL_EXPRESS_CHECKOUT.value -> PAYPAL_EXPRESS_CHECKOUT
                value == DIRECT_DEBIT.value -> DIRECT_DEBIT
                value == ALIPAY.value -> ALIPAY
                value == UNIONPAY.value -> UNIONPAY
                value == APPLE_PAY.value -> APPLE_PAY
                value == WECHAT_PAY.value -> WECHAT_PAY
                value == ACH_CREDIT.value -> ACH_CREDIT
                value == SEPA_CREDIT.value -> SEPA_CREDIT
                else -> OTHER
            }
        }
    }

    /**
     * Yields an Int resource id rather than resolved text, unlike WalletInvoiceStatus.getTitle.
     * Titles do not always mirror constant names: CARD maps to lb_credit_card and
     * PAYPAL_EXPRESS_CHECKOUT to lb_paypal.
     */
    val titleRes: Int
        get() {
            return when(this) {
                CARD -> R.string.lb_credit_card
                CASH -> R.string.lb_cash
                CHECK -> R.string.lb_check
                CHARGEBACK -> R.string.lb_chargeback
                BANK_TRANSFER -> R.string.lb_bank_transfer
                AMAZON_PAYMENTS -> R.string.lb_amazon_payments
                PAYPAL_EXPRESS_CHECKOUT -> R.string.lb_paypal
                DIRECT_DEBIT -> R.string.lb_direct_debit
                ALIPAY -> R.string.lb_alipay
                UNIONPAY -> R.string.lb_unionpay
                APPLE_PAY -> R.string.lb_apple_pay
                WECHAT_PAY -> R.string.lb_wechat_pay
                ACH_CREDIT -> R.string.lb_ach_credit
                SEPA_CREDIT -> R.string.lb_sepa_credit
                else -> R.string.lb_other
            }
        }
}

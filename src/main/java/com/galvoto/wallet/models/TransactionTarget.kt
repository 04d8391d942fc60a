/*
 * Parses a target string by exact, case-sensitive match against each constant's value. Null or any
 * unknown string gives null rather than an exception.
 */
package com.galvoto.wallet.models

enum class TransactionTarget(val value: String) {
    BANK_ACCOUNT("BANK_ACCOUNT"),
    PAYPAL("PAYPAL"),
    STRIPE("STRIPE"),
    WALLET("WALLET");

    companion object {
        fun initWith(target: String?): TransactionTarget? {
            return if(target == BANK_ACCOUNT.value) {
                BANK_ACCOUNT
            } else if(target == PAYPAL.value) {
                PAYPAL
            } else if(target == STRIPE.value) {
                STRIPE
            } else if(target == WALLET.value) {
                WALLET
            } else {
                null
            }
        }
    }

}

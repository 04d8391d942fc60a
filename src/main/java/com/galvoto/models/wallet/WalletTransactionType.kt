/*
 * Converts wallet transaction kinds between raw strings, API WalletTxType values and
 * string-resource filter ids. Unmatched input to the companion lookups returns null, so the all
 * filter selects no single type.
 */
package com.galvoto.models.wallet

import com.galvoto.models.R
import com.galvoto.type.WalletTxType

enum class WalletTransactionType(val value: String) {
    BEATCOINS("BEATCOINS"),
    PROMO("PROMO"),
    REVENUE("REVENUE");

    fun toAPITransactionType(): WalletTxType? = when (this) {
        BEATCOINS -> WalletTxType.BEATCOINS
        PROMO -> WalletTxType.PROMO
        REVENUE -> WalletTxType.REVENUE
        else -> null
    }

    companion object {

        /**
         * A new list is built on each access, and lb_all has no matching type in
         * getTypeFromFilter.
         */
        val filters: List<Int>
            get() = arrayListOf(R.string.lb_all, R.string.lb_revenue, R.string.lb_promo_credits,
                    R.string.lb_beatcoins)

        /**
         * Init with type
         */
        fun initWith(type: String?): WalletTransactionType? {
            // Matching is exact and case-sensitive, so null or "promo" gives null.
            return when (type) {
                BEATCOINS.value -> BEATCOINS
                PROMO.value -> PROMO
                REVENUE.value -> REVENUE
                else -> null
            }
        }


        /**
         * Get type from filter
         */
        fun getTypeFromFilter(filter: Int): WalletTransactionType? {
            return when (filter) {
                R.string.lb_revenue -> REVENUE
                R.string.lb_promo_credits -> PROMO
                R.string.lb_beatcoins -> BEATCOINS
                else -> {
                    null
                }
            }
        }
    }
}

/*
 * Transaction kinds used to filter getWalletTransactions; each constant's argument matches its
 * name.
 */
package com.galvoto.wallet.store

enum class WalletTxType(value: String) {
    BEATCOINS("BEATCOINS"),
    PROMO("PROMO"),
    REVENUE("REVENUE")
}

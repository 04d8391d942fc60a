/*
 * Maps a store wallet transaction type to the same-named WalletTxType input, or to null for any
 * other value.
 */
package com.galvoto.mobile.creation.wallet.extensions

import com.galvoto.type.WalletTxType

fun com.galvoto.wallet.store.WalletTxType.getWalletInput(): WalletTxType? = when (this) {
    com.galvoto.wallet.store.WalletTxType.BEATCOINS -> WalletTxType.BEATCOINS
    com.galvoto.wallet.store.WalletTxType.REVENUE -> WalletTxType.REVENUE
    com.galvoto.wallet.store.WalletTxType.PROMO -> WalletTxType.PROMO
    else -> null
}

package com.galvoto.cart.utils

import com.galvoto.models.transactions.Money
import com.galvoto.wallet.models.Wallet

/**
 * A null value counts as 0 and a null rate as 1, so (10.0, null) gives 10.0 with no conversion.
 */
fun calculateRateValue(value: Double?, rate: Double?) = (value ?: 0.0) * (rate ?: 1.0)

// Negative credit: the whole net when the wallet covers it, otherwise the full wallet balance
fun calculateWalletCredit(net: Money?, wallet: Wallet?, rate: Double): Double =
    ((wallet?.beatcoinsBalance?.amount ?: 0.0) + (wallet?.revenueBalance?.amount ?: 0.0)).let {
        if ((net?.amount ?: 0.0) - it <= 0.0)
            (net?.amount ?: 0.0) * rate * -1
        else
            it.times(-1) * rate
    }

/**
 * The result goes negative when the wallet balance exceeds the net.
 */
fun calculateSummaryButtonValue(wallet: Wallet, net: Money?, rate: Double): Double =
    ((wallet.beatcoinsBalance.amount + wallet.revenueBalance.amount).let {
        ((net?.amount ?: 0.0) - it) * rate
    })

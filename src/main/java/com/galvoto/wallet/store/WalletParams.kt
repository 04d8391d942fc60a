package com.galvoto.wallet.store

import com.apollographql.apollo3.api.Optional
import com.galvoto.api.SuperParams

/**
 * What a wallet request asks for: the transaction type filter and page of the transactions list,
 * or the amount and currency of a withdrawal and the order it confirms.
 */
class WalletParams(init: WalletParams.() -> Unit) : SuperParams() {
    companion object {
        fun build(init: WalletParams.() -> Unit) = WalletParams(init)
    }

    var type: Optional<WalletTxType> = Optional.Absent
    var amount: Double = 0.0
    var currency: String = "USD"
    var orderId: String = ""
    var paymentId: String = ""

    init {
        init()
    }
}

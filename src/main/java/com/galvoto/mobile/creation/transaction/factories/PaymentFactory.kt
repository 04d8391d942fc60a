/*
 * Maps a nullable TransactionAPI.ItemPaymentsAPI to a Payment of its id and amount, and returns
 * null when the input is null.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.models.transactions.Payment

class PaymentFactory {
    companion object {

        fun initWith(
            paymentsAPI: TransactionAPI.ItemPaymentsAPI?
        ) = paymentsAPI?.let {
            Payment(
                it.id,
                it.amount
            )
        }
    }
}

/*
 * Copies four fields of a TransactionAPI.MerchandiseAPI into a Merchandise, in order and with no
 * null checks or defaults; the return type is inferred.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.models.transactions.Merchandise

class MerchandiseFactory {
    companion object {

        fun initWith(
            merchandiseAPI: TransactionAPI.MerchandiseAPI
        ) = Merchandise(
            merchandiseAPI.printfulOrderId,
            merchandiseAPI.status,
            merchandiseAPI.estimatedFulfillment,
            merchandiseAPI.sellerId
        )
    }
}

package com.galvoto.models.transactions

import com.galvoto.api.transactions.models.TransactionAPI

/**
 * estimedFulfillment is the only nullable field. It is filled from the API's estimatedFulfillment.
 */
class Merchandise(
    var printfulOrderId : Int,
    var status : String,
    var estimedFulfillment : String?) {

    companion object {
        fun initWith(merchandiseAPI: TransactionAPI.MerchandiseAPI): Merchandise {
            return Merchandise(
                merchandiseAPI.printfulOrderId,
                merchandiseAPI.status,
                merchandiseAPI.estimatedFulfillment
            )
        }
    }
}

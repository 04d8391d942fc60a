/*
 * Keeps an order's printfulOrderId, status, optional estimedFulfillment and sellerId; @Parcelize
 * generates the Parcel code.
 */
package com.galvoto.models.transactions

import android.os.Parcelable
import com.galvoto.api.transactions.models.TransactionAPI
import kotlinx.parcelize.Parcelize

@Parcelize
class Merchandise(
    var printfulOrderId : Int,
    var status : String,
    var estimedFulfillment : String?,
    var sellerId : Int = 0) : Parcelable {

    companion object {
        /**
         * Always passes the API's sellerId, so the default of 0 applies only to direct constructor
         * calls.
         */
        fun initWith(merchandiseAPI: TransactionAPI.MerchandiseAPI): Merchandise {
            return Merchandise(
                merchandiseAPI.printfulOrderId,
                merchandiseAPI.status,
                merchandiseAPI.estimatedFulfillment,
                merchandiseAPI.sellerId
            )
        }
    }
}

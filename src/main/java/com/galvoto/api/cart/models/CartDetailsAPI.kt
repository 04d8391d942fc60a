/*
 * Builds a CartDetailsAPI from a cart JSON object by hand. The raw value is read and the amounts
 * are cast from it, while nested groups and payment methods are handed to the CartGroupAPI and
 * PaymentMethodsAPI adapters on APIWrapper.API.moshi. A value that isn't a JSON object goes to
 * SuperAdapter's defaultFromJsonParsing.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException

class CartDetailsAPI(
    @field:Json(name = "groups") val groups: List<CartGroupAPI>,
    @field:Json(name = "total_gross") val totalGross: Double,
    @field:Json(name = "discount_amount") val discountAmount: Double,
    @field:Json(name = "total_amount") val totalAmount: Double,
    @field:Json(name = "item_count") val totalItems: Int,
    @field:Json(name = "processing_fee") val serviceFee: Double?,
    @field:Json(name = "available_payment_methods") val paymentMethods: PaymentMethodsAPI?,
) {
    companion object {
        /**
         * Zero-valued cart with no groups and no payment methods.
         */
        val EMPTY = CartDetailsAPI(emptyList(), 0.0, 0.0, 0.0, 0, 0.00, null)
    }

    class Adapter : SuperAdapter<CartDetailsAPI>() {

        @ToJson
        @Throws(NetworkException::class)
        fun toJson(details: CartDetailsAPI): String? {
            return defaultToJsonParsing()
        }

        @FromJson
        @Throws(NetworkException::class, IOException::class)
        fun fromJson(json: JsonReader): CartDetailsAPI? {
            // readJsonValue gives every JSON number as a Double, so item_count 3 reads as 3.0 and
            // toInt gives 3; a missing or non-numeric field becomes 0.
            val data = json.readJsonValue()
            // Keys of the groups object are dropped, and groups that parse to null are left out. A
            // missing processing_fee gives 0.0 here, not null.
            return (data as? Map<String, Any?>)?.let { c ->
                CartDetailsAPI(
                    totalGross = c["total_gross"] as? Double ?: 0.0,
                    discountAmount = c["discount_amount"] as? Double ?: 0.0,
                    totalAmount = c["total_amount"] as? Double ?: 0.0,
                    totalItems = (c["item_count"] as? Double)?.toInt() ?: 0,
                    serviceFee = c["processing_fee"] as? Double ?: 0.0,
                    paymentMethods = APIWrapper.API.moshi.adapter(PaymentMethodsAPI::class.java).fromJsonValue(c["available_payment_methods"]),
                    groups = (c["groups"] as? Map<String, Any?>)
                        ?.mapNotNull { g ->
                            APIWrapper.API.moshi.adapter(CartGroupAPI::class.java).fromJsonValue(g.value)
                        } ?: emptyList()
                )
            } ?: defaultFromJsonParsing()
        }
    }
}

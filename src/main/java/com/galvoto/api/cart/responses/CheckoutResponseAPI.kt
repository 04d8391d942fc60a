/*
 * Models the checkout reply and its Moshi adapter. Parsing reads the whole JSON value into a map
 * and picks each field by hand, so absent or mistyped fields become defaults or null instead of
 * failing. Serialising goes to the shared base adapter.
 */
package com.galvoto.api.cart.responses

import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class CheckoutResponseAPI(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "paypalURL") val paypalUrl: String?,
    @Json(name = "invoice_number") val invoiceNumber: String?,
    @Json(name = "encrypted_invoice_number") val encryptedInvoiceNumber : String?
) {

    class Adapter : SuperAdapter<CheckoutResponseAPI>() {

        @ToJson
        fun toJson(details: CheckoutResponseAPI): String {
            return super.defaultToJsonParsing()
        }

        @FromJson
        fun fromJson(json: JsonReader): CheckoutResponseAPI {
            val map = json.readJsonValue() as? Map<*, *>
            val details = map?.let {
                // Moshi reads JSON numbers as Double, so 200 arrives as 200.0 and becomes 200; a
                // missing or non-numeric code gives 0.
                val code = (it["code"] as? Double)?.toInt() ?: 0
                val message = it["message"] as? String ?: ""
                // The payment link comes from paypalURL, or from stripeURL when paypalURL is
                // absent or not a string; if both are missing it is null.
                val paypalURL =  it["paypalURL"] as? String ?: it["stripeURL"] as? String
                val invoiceNumber = it["invoice_number"] as? String
                val encryptedInvoiceNumber = it["encrypted_invoice_number"] as? String
                CheckoutResponseAPI(code, message, paypalURL, invoiceNumber, encryptedInvoiceNumber)
            }

            // A body that is not a JSON object leaves map null, and parsing goes to the base
            // adapter.
            return details ?: super.defaultFromJsonParsing()
        }
    }
}

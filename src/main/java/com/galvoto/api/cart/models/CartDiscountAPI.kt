/*
 * Parses one bulk-discount recommendation into a CartDiscountAPI with a hand-written Moshi
 * adapter; a value that isn't a JSON object goes to SuperAdapter's defaultFromJsonParsing.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.models.SuperAdapter
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException

class CartDiscountAPI(
    @field:Json(name = "add_more") val addMore: Double,
    @field:Json(name = "free_tracks") var freeTracks: Double,
    @field:Json(name = "license_title") val licenseTitle: String,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "minimum_track_purchase") val minimumTrackPurchase: Double,
    @field:Json(name = "title") val title: String,
) {
    class Adapter : SuperAdapter<CartDiscountAPI>() {

        @ToJson
        @Throws(NetworkException::class)
        fun toJson(discount: CartDiscountAPI): String? {
            // The discount passed in is not read; the output comes from SuperAdapter.
            return defaultToJsonParsing()
        }

        @FromJson
        @Throws(NetworkException::class, IOException::class)
        fun fromJson(json: JsonReader): CartDiscountAPI? {
            // Numbers arrive as Double and default to 0.0, and message and title default to an
            // empty string.
            val data = json.readJsonValue()
            // A missing or non-string license_title makes fromJson itself return null, because the
            // return escapes the inline let. In that case defaultFromJsonParsing is not reached,
            // and CartGroupAPI drops that discount from its list.
            return (data as? Map<String, Any?>)?.let { dt ->
                CartDiscountAPI(
                    addMore = dt["add_more"] as? Double ?: 0.0,
                    freeTracks = dt["free_tracks"] as? Double ?: 0.0,
                    licenseTitle = dt["license_title"] as? String ?: return null,
                    message = dt["message"] as? String ?: "",
                    minimumTrackPurchase = dt["minimum_track_purchase"] as? Double ?: 0.0,
                    title = dt["title"] as? String ?: ""
                )
            } ?: defaultFromJsonParsing()
        }
    }
}

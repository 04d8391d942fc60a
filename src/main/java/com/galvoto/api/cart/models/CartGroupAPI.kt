/*
 * Parses one cart group with a hand-written Moshi adapter. The musician is parsed first and
 * supplies the group id and the coupon's owner. Items are dispatched by their map key to
 * CartItemAPI adapters for offers, albums or tracks, and bulk discounts go through the
 * CartDiscountAPI adapter, all looked up on APIWrapper.API.moshi. A non-object value, or one
 * without a parsable musician, falls back to SuperAdapter's defaultFromJsonParsing.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.models.MusicianAPI
import com.galvoto.api.models.SuperAdapter
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.negotiations.models.OfferAPI
import com.galvoto.global.exceptions.NetworkException
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.io.IOException

class CartGroupAPI(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "musician") val musician: MusicianAPI,
    @field:Json(name = "items") val items: List<CartItemAPI<*>>,
    @field:Json(name = "coupon_discount") val coupon: CouponAPI,
    @field:Json(name = "gross_amount") val gross: Double,
    @field:Json(name = "discount_amount") val discount: Double,
    @field:Json(name = "total_amount") val total: Double,
    @field:Json(name = "bulk_discount_recommendation") val bulkDiscounts: List<CartDiscountAPI>?,
) {

    class Adapter : SuperAdapter<CartGroupAPI>() {

        @ToJson
        @Throws(NetworkException::class)
        fun toJson(cartGroup: CartGroupAPI): String? {
            return defaultToJsonParsing()
        }

        @FromJson
        @Throws(NetworkException::class, IOException::class)
        fun fromJson(json: JsonReader): CartGroupAPI? {
            // readJsonValue gives objects as maps and arrays as ArrayLists, so items is read as a
            // map and bulk_discount_recommendation as a list. If either is missing, its field
            // becomes an empty list, so bulkDiscounts is never null here.
            val data = json.readJsonValue()
            return (data as? Map<String, Any?>)?.let {
                // The musician is required: if it fails to parse, return@let makes
                // defaultFromJsonParsing's result the whole result of fromJson.
                val musician = APIWrapper.API.moshi.adapter(MusicianAPI::class.java).fromJsonValue(it["musician"])
                    ?: return@let defaultFromJsonParsing()
                // The group id is taken from musician.id; an id field in the JSON is not read.
                CartGroupAPI(
                    id = musician.id,
                    musician = musician,
                    gross = it["gross_amount"] as? Double ?: 0.0,
                    discount = it["discount_amount"] as? Double ?: 0.0,
                    total = it["total_amount"] as? Double ?: 0.0,
                    coupon = run {
                        // A missing or unparsable coupon_discount becomes a placeholder coupon
                        // with id -1, so coupon always gets its owner set. Locals outrank the
                        // apply receiver's members, so owner below means this local; without it,
                        // this.owner = owner would assign the property to itself.
                        val owner = musician
                        (it["coupon_discount"]?.let { n ->
                            APIWrapper.API.moshi.adapter(CouponAPI::class.java).fromJsonValue(n)
                        } ?: CouponAPI(
                            id = -1,
                            code = "",
                            percentOff = 0,
                            message = "",
                            discount = 0.0,
                        )).apply {
                            this.owner = owner
                        }
                    },
                    // The item key tells the kind of item: negotiated offer, album or track
                    items = (it["items"] as? Map<String, Any?>)
                        ?.mapNotNull { item ->
                            if (item.key.matches("""^item_neg_(\d+)$""".toRegex())) {
                                // newParameterizedType builds CartItemAPI<OfferAPI> so Moshi picks
                                // the adapter for that type argument. For example, item_neg_12 is
                                // an offer, item_alb_7 an album and item_7 a track. A key such as
                                // item_x matches no branch and is dropped, as is any item that
                                // parses to null.
                                APIWrapper.API.moshi.adapter<CartItemAPI<OfferAPI>>(
                                    Types.newParameterizedType(
                                        CartItemAPI::class.java,
                                        OfferAPI::class.java
                                    )
                                ).fromJsonValue(item.value)

                            } else if (item.key.matches("""^item_alb_(\d+)$""".toRegex())) {
                                APIWrapper.API.moshi.adapter<CartItemAPI<AlbumAPI>>(
                                    Types.newParameterizedType(
                                        CartItemAPI::class.java,
                                        AlbumAPI::class.java
                                    )
                                ).fromJsonValue(item.value)

                            } else if (item.key.matches("""^item_(\d+)$""".toRegex())) {
                                APIWrapper.API.moshi.adapter<CartItemAPI<TrackAPI>>(
                                    Types.newParameterizedType(
                                        CartItemAPI::class.java,
                                        TrackAPI::class.java
                                    )
                                ).fromJsonValue(item.value)

                            } else null

                        }
                        ?: emptyList(),
                    bulkDiscounts = (it["bulk_discount_recommendation"] as? ArrayList<*>)
                        ?.mapNotNull { bd ->
                            APIWrapper.API.moshi.adapter(CartDiscountAPI::class.java).fromJsonValue(bd)
                        } ?: emptyList()
                )
            } ?: defaultFromJsonParsing()
        }
    }

}

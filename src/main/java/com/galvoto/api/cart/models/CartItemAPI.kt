/*
 * Models one cart line (a decoded payload, its chosen license and its prices) and the Moshi
 * adapters that build it from server JSON. Each adapter reads the whole item as a generic map and
 * checks product_type. It then decodes the nested object into its payload type and fills prices
 * and flags through the map getters in CartItemAdapter. Writing always goes through
 * defaultToJsonParsing. Malformed or unmatched input goes to defaultFromJsonParsing, except in
 * AlbumAdapter, which returns null for another type.
 */
package com.galvoto.api.cart.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.models.LicensesAPI
import com.galvoto.api.models.SuperAdapter
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.negotiations.models.OfferAPI
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * T is the decoded payload. The adapters copy id from that payload, using -1 when the payload has
 * no id, except for offers, whose id is taken as is.
 */
class CartItemAPI<out T>(
        val id: Int,
        val data: T,
        val license: LicensesAPI.License?,
        val isFree: Boolean = false,
        val gross: Double? = null,
        val discount: Double? = null,
        val total: Double? = null,
        val getIsBulkExcluded: Boolean = false
) {

    /**
     * Each getter reads one key of the raw item map and falls back when the key is missing or
     * holds another type. readJsonValue yields every number as Double, so license_id is read as a
     * Double and truncated, for example 12.0 becomes 12.
     */
    open class CartItemAdapter<T> : SuperAdapter<T>() {

        /**
         * The three price getters return 0.0 when their key is absent, so a decoded item never
         * keeps the null defaults of gross, discount and total.
         */
        fun getGross(itemMap: Map<String, Any?>) = (itemMap["amount"] as? Double) ?: 0.0
        fun getDiscount(itemMap: Map<String, Any?>) = (itemMap["discount_amount"] as? Double) ?: 0.0
        fun getTotal(itemMap: Map<String, Any?>) = (itemMap["discounted_amount"] as? Double) ?: 0.0
        fun getIsFree(itemMap: Map<String, Any?>) = (itemMap["is_free"] as? Boolean) ?: false
        fun getLicenseId(itemMap: Map<String, Any?>) = (itemMap["license_id"] as? Double)?.toInt() ?: 0
        /**
         * This returns null when product_type is missing or not a string, which sends every
         * adapter to its non-matching branch.
         */
        fun getType(itemMap: Map<String, Any?>) = itemMap["product_type"] as? String
        fun getIsBulkExcluded(itemMap: Map<String, Any?>) = (itemMap["bulk_excluded"] as? Boolean) ?: false

    }

    class TrackAdapter : CartItemAdapter<CartItemAPI<TrackAPI>>() {

        @ToJson
        fun toJson(cartItem: CartItemAPI<TrackAPI>) = defaultToJsonParsing()

        @FromJson
        fun fromJson(json: JsonReader): CartItemAPI<TrackAPI> {

            @Suppress("UNCHECKED_CAST")
            val itemMap = json.readJsonValue() as? Map<String, Any?> ?: return defaultFromJsonParsing()

            return when (getType(itemMap)) {

                "track" -> {
                    // The nested object is decoded by the adapter from APIWrapper.API.moshi, and a
                    // null result ends parsing through the fallback.
                    val track = APIWrapper.API.moshi.adapter(TrackAPI::class.java).fromJsonValue(itemMap["object"])
                            ?: return defaultFromJsonParsing()
                    val trackId = track.id ?: -1
                    val licenseId = getLicenseId(itemMap)
                    // A missing license_id reads as 0 and so matches only a license whose id is 0;
                    // with no match the license stays null.
                    val license = track.licenses?.list?.firstOrNull { it.id == licenseId }
                    val isFree = getIsFree(itemMap)
                    val gross = getGross(itemMap)
                    val discount = getDiscount(itemMap)
                    val total = getTotal(itemMap)
                    val isBulkExcluded = getIsBulkExcluded(itemMap)
                    CartItemAPI(trackId, track, license, isFree, gross, discount, total, isBulkExcluded)
                }
                else -> defaultFromJsonParsing()
            }

        }

    }


    class AlbumAdapter : CartItemAdapter<CartItemAPI<AlbumAPI>>() {

        @ToJson
        fun toJson(cartItem: CartItemAPI<AlbumAPI>) = defaultToJsonParsing()

        @FromJson
        fun fromJson(json: JsonReader): CartItemAPI<AlbumAPI>? {

            @Suppress("UNCHECKED_CAST")
            val itemMap = json.readJsonValue() as? Map<String, Any?> ?: return defaultFromJsonParsing()

            return when (getType(itemMap)) {

                "album" -> {
                    val album = APIWrapper.API.moshi.adapter(AlbumAPI::class.java).fromJsonValue(itemMap["object"])
                            ?: return defaultFromJsonParsing()
                    // This follows the same steps as the track case, but bulk_excluded is not
                    // read, so the item keeps the false default.
                    CartItemAPI(album.id ?: -1, album, album.licenses?.list?.firstOrNull { it.id == getLicenseId(itemMap) }, getIsFree(itemMap), getGross(itemMap), getDiscount(itemMap), getTotal(itemMap))
                }

                else -> null
            }
        }

    }

    class OfferAdapter : CartItemAdapter<CartItemAPI<OfferAPI>>() {

        @ToJson
        fun toJson(cartItem: CartItemAPI<OfferAPI>) = defaultToJsonParsing()

        @FromJson
        fun fromJson(json: JsonReader): CartItemAPI<OfferAPI> {

            @Suppress("UNCHECKED_CAST")
            val itemMap = json.readJsonValue() as? Map<String, Any?> ?: return defaultFromJsonParsing()
            // The object map is required before product_type is checked, so an item without it
            // takes the fallback whatever its type.
            val map = itemMap["object"] as? Map<*, *> ?: return defaultFromJsonParsing()

            return when (getType(itemMap)) {

                "negotiation_deal" -> {
                    // The offer is decoded from the details entry inside object, not from object
                    // itself.
                    val offer = APIWrapper.API.moshi.adapter(OfferAPI::class.java).fromJsonValue(map["details"])
                            ?: return defaultFromJsonParsing()
                    // Offers carry no license, and bulk exclusion is left at its false default.
                    CartItemAPI(offer.id, offer, null, getIsFree(itemMap), getGross(itemMap), getDiscount(itemMap), getTotal(itemMap))
                }

                else -> defaultFromJsonParsing()
            }

        }

    }

}

/*
 * Converts a BulkDiscountRecommendation fragment between a GraphQL JSON response and its Kotlin
 * data class. fromJson reads each field into a local variable chosen by its position in
 * RESPONSE_NAMES, then builds the object once no listed name remains. toJson writes the same six
 * fields back in the same fixed order. Neither method opens or closes the JSON object, so the
 * caller must already have the reader or writer inside it.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object BulkDiscountRecommendationImpl_ResponseAdapter {
  object BulkDiscountRecommendation :
      Adapter<com.galvoto.fragment.BulkDiscountRecommendation> {
    /**
     * fromJson maps selectName's index to a field by position, so index 3 must stay
     * "minimumTrackPurchase"; reordering this list without reordering the when branches would swap
     * values between fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "addMore", "freeTrack",
        "minimumTrackPurchase", "sellerId", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.BulkDiscountRecommendation {
      // Every local starts null, so a key missing from the response leaves that property null, and
      // a key that appears twice keeps the last value read.
      var title: String? = null
      var addMore: Long? = null
      var freeTrack: Long? = null
      var minimumTrackPurchase: Long? = null
      var sellerId: String? = null
      var message: String? = null
      while (true) {
        // selectName yields the index of the next listed name; any other result falls to else and
        // ends the loop, and the object is built from whatever was read up to then.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> addMore = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> freeTrack = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> minimumTrackPurchase =
              LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> sellerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.BulkDiscountRecommendation(
        title = title,
        addMore = addMore,
        freeTrack = freeTrack,
        minimumTrackPurchase = minimumTrackPurchase,
        sellerId = sellerId,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.BulkDiscountRecommendation
    ) {
      // Each field is written even when its value is null, so the output always holds all six keys
      // in this order.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("addMore")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.addMore)
      writer.name("freeTrack")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.freeTrack)
      writer.name("minimumTrackPurchase")
      LongAdapter.nullable().toJson(writer, customScalarAdapters,
          value.minimumTrackPurchase)
      writer.name("sellerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sellerId)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}

/*
 * Reads and writes the GetBulkCartRecommendationsQuery response. Data holds an optional cart, Cart
 * holds an optional list of optional recommendations, and each recommendation pairs its __typename
 * with the fields parsed by the bulk discount recommendation fragment adapter. Parsing descends
 * Data, then Cart, then BulkDiscountRecommendation, and each fromJson gathers the keys in its
 * RESPONSE_NAMES until selectName returns anything other than 0. Serialization follows the same
 * path, writing each key and then its value.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetBulkCartRecommendationsQuery
import com.galvoto.fragment.BulkDiscountRecommendationImpl_ResponseAdapter

object GetBulkCartRecommendationsQuery_ResponseAdapter {
  object Data : Adapter<GetBulkCartRecommendationsQuery.Data> {
    /**
     * cart is the only entry, so selectName returns 0 for it; adding a field means adding a when
     * branch for its index.
     */
    val RESPONSE_NAMES: List<String> = listOf("cart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBulkCartRecommendationsQuery.Data {
      var cart_variants: GetBulkCartRecommendationsQuery.Cart? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cart_variants stays null both when the key is absent and when its value is JSON null.
          0 -> cart_variants = Cart.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetBulkCartRecommendationsQuery.Data(
        cart = cart_variants
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBulkCartRecommendationsQuery.Data,
    ) {
      writer.name("cart")
      Cart.obj().nullable().toJson(writer, customScalarAdapters, value.cart)
    }
  }

  object Cart : Adapter<GetBulkCartRecommendationsQuery.Cart> {
    val RESPONSE_NAMES: List<String> = listOf("bulkDiscountRecommendations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBulkCartRecommendationsQuery.Cart {
      var bulkDiscountRecommendations: List<GetBulkCartRecommendationsQuery.BulkDiscountRecommendation?>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: each element may be null, the array itself may be
          // null, and obj(true) buffers each element object so its adapter can rewind. For
          // example, [null, {...}] gives a two-item list whose first item is null.
          0 -> bulkDiscountRecommendations =
              BulkDiscountRecommendation.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetBulkCartRecommendationsQuery.Cart(
        bulkDiscountRecommendations = bulkDiscountRecommendations
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBulkCartRecommendationsQuery.Cart,
    ) {
      writer.name("bulkDiscountRecommendations")
      BulkDiscountRecommendation.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.bulkDiscountRecommendations)
    }
  }

  object BulkDiscountRecommendation : Adapter<GetBulkCartRecommendationsQuery.BulkDiscountRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBulkCartRecommendationsQuery.BulkDiscountRecommendation {
      var __typename: String? = null
      // This pass collects only __typename, and the fragment adapter reads everything else on a
      // second pass.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Re-read the same object for the fragment fields
      reader.rewind()
      // After the rewind, fragment parsing starts again from the object's first key, so it sees
      // the same fields the loop above went past.
      val bulkDiscountRecommendation =
          BulkDiscountRecommendationImpl_ResponseAdapter.BulkDiscountRecommendation.fromJson(reader,
          customScalarAdapters)

      // __typename!! throws NullPointerException if no __typename key was found.
      return GetBulkCartRecommendationsQuery.BulkDiscountRecommendation(
        __typename = __typename!!,
        bulkDiscountRecommendation = bulkDiscountRecommendation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetBulkCartRecommendationsQuery.BulkDiscountRecommendation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys follow __typename in the output, in the order fromJson reads them.
      BulkDiscountRecommendationImpl_ResponseAdapter.BulkDiscountRecommendation.toJson(writer,
          customScalarAdapters, value.bulkDiscountRecommendation)
    }
  }
}

/*
 * Adapts the GetCartCheckoutQuery response: Data holds an optional checkout, and Checkout combines
 * its __typename with the cart fragment fields parsed from the same JSON object. Reading goes from
 * Data to Checkout to the cart fragment adapter. obj(true) buffers the checkout object so
 * Checkout.fromJson can scan it once for __typename and then rewind for the fragment. Writing
 * follows the same order, with __typename before the fragment's fields.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCartCheckoutQuery
import com.galvoto.fragment.CartFragmentImpl_ResponseAdapter

object GetCartCheckoutQuery_ResponseAdapter {
  object Data : Adapter<GetCartCheckoutQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartCheckoutQuery.Data {
      var checkout: GetCartCheckoutQuery.Checkout? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing checkout key and a JSON null both leave checkout null in Data.
          0 -> checkout = Checkout.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetCartCheckoutQuery.Data(
        checkout = checkout
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCartCheckoutQuery.Data,
    ) {
      writer.name("checkout")
      Checkout.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkout)
    }
  }

  object Checkout : Adapter<GetCartCheckoutQuery.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartCheckoutQuery.Checkout {
      var __typename: String? = null
      // The first pass captures only __typename, and any selectName result other than 0 ends it.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Re-read the same object for the fragment fields
      reader.rewind()
      val cartFragment = CartFragmentImpl_ResponseAdapter.CartFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! throws NullPointerException when the object had no __typename key.
      return GetCartCheckoutQuery.Checkout(
        __typename = __typename!!,
        cartFragment = cartFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCartCheckoutQuery.Checkout,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // cartFragment's fields are written after __typename, matching the two passes over one
      // object in fromJson.
      CartFragmentImpl_ResponseAdapter.CartFragment.toJson(writer, customScalarAdapters,
          value.cartFragment)
    }
  }
}

/*
 * Converts the CartPaymentMethodsMutation result between JSON and its generated Kotlin types using
 * Apollo adapters. Data reads the one field "data" through Data1. Data1 takes __typename in a
 * first pass, rewinds, and hands the same object to
 * CartPaymentMethodsFragmentImpl_ResponseAdapter. toJson writes the fields back in that order into
 * a single object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CartPaymentMethodsMutation
import com.galvoto.fragment.CartPaymentMethodsFragmentImpl_ResponseAdapter

object CartPaymentMethodsMutation_ResponseAdapter {
  object Data : Adapter<CartPaymentMethodsMutation.Data> {
    val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartPaymentMethodsMutation.Data {
      var data:CartPaymentMethodsMutation.Data1? = null
      while(true) {
        // selectName returns 0 for "data" and -1 once no listed name remains in the object, which
        // breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> data = Data1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CartPaymentMethodsMutation.Data(data)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartPaymentMethodsMutation.Data,
    ) {
      writer.name("data")
      Data1.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<CartPaymentMethodsMutation.Data1> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartPaymentMethodsMutation.Data1 {
      var __typename:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding is only possible because Data reads this object through obj(true), which buffers
      // it. The fragment adapter then re-reads all its fields from the start.
      reader.rewind()
      val cartPaymentMethodsFragment =
          CartPaymentMethodsFragmentImpl_ResponseAdapter.CartPaymentMethodsFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws when the object carried no __typename, so that field is effectively
      // required.
      return CartPaymentMethodsMutation.Data1(
        __typename = __typename!!,
        cartPaymentMethodsFragment = cartPaymentMethodsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartPaymentMethodsMutation.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields flat beside __typename, the same shape fromJson expects to
      // read back.
      CartPaymentMethodsFragmentImpl_ResponseAdapter.CartPaymentMethodsFragment.toJson(writer,
          customScalarAdapters, value.cartPaymentMethodsFragment)
    }
  }
}

/*
 * Converts the CartValidatePayPalMutation result between JSON and its generated Kotlin types using
 * Apollo adapters. Data reads the single field "data" via Data1. Data1 reads __typename, rewinds,
 * and has CartValidatePayPalFragmentImpl_ResponseAdapter parse the same object into the fragment.
 * toJson writes __typename followed by the fragment's fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CartValidatePayPalMutation
import com.galvoto.fragment.CartValidatePayPalFragmentImpl_ResponseAdapter

object CartValidatePayPalMutation_ResponseAdapter {
  object Data : Adapter<CartValidatePayPalMutation.Data> {
    val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartValidatePayPalMutation.Data {
      // Null when "data" is missing or JSON null, and the result is then Data(null).
      var data:CartValidatePayPalMutation.Data1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so Data1's rewind can work, and nullable() maps a
          // JSON null to null.
          0 -> data = Data1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CartValidatePayPalMutation.Data(data)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartValidatePayPalMutation.Data,
    ) {
      writer.name("data")
      Data1.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<CartValidatePayPalMutation.Data1> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartValidatePayPalMutation.Data1 {
      var __typename:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered object so the fragment adapter reads all fields
      // again, __typename included. Without the buffering from obj(true) this would not be
      // possible.
      reader.rewind()
      val cartValidatePayPalFragment =
          CartValidatePayPalFragmentImpl_ResponseAdapter.CartValidatePayPalFragment.fromJson(reader,
          customScalarAdapters)
      return CartValidatePayPalMutation.Data1(
        __typename = __typename!!,
        cartValidatePayPalFragment = cartValidatePayPalFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartValidatePayPalMutation.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are added flat to the current object after __typename, mirroring the
      // layout fromJson reads.
      CartValidatePayPalFragmentImpl_ResponseAdapter.CartValidatePayPalFragment.toJson(writer,
          customScalarAdapters, value.cartValidatePayPalFragment)
    }
  }
}

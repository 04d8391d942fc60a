/*
 * Converts the JSON result of PayWithWalletMutation, whose top-level data field holds a payment
 * object, into Data and Data1 and back. Data reads the optional data field through Data1;
 * obj(true) buffers the object, and nullable turns a JSON null into a null Data1. Data1 reads
 * __typename, rewinds to the object's start and lets CartPaymentFragmentImpl_ResponseAdapter parse
 * the same fields as a CartPaymentFragment. Writing reverses this, emitting __typename and then
 * the fragment's fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PayWithWalletMutation
import com.galvoto.fragment.CartPaymentFragmentImpl_ResponseAdapter

object PayWithWalletMutation_ResponseAdapter {

    object Data : Adapter<PayWithWalletMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("data")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayWithWalletMutation.Data {
          var _data: PayWithWalletMutation.Data1? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Buffering is needed because Data1.fromJson rewinds the reader after reading
              // __typename. A missing data field also leaves _data null.
              0 -> _data = Data1.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return PayWithWalletMutation.Data(
            data = _data
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayWithWalletMutation.Data) {
          writer.name("data")
          Data1.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
        }
    }

    object Data1 : Adapter<PayWithWalletMutation.Data1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayWithWalletMutation.Data1 {
          var __typename: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Without this rewind, the fragment adapter would start after __typename and miss any of
          // its fields placed earlier in the object.
          reader.rewind()
          val cartPaymentFragment = CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment.fromJson(reader, customScalarAdapters)
          // __typename!! throws NullPointerException if the object had no __typename. This happens
          // only after the fragment has been parsed.
          return PayWithWalletMutation.Data1(
            __typename = __typename!!,
            cartPaymentFragment = cartPaymentFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayWithWalletMutation.Data1) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment writes its fields into the same object after __typename, without a name
          // or braces of its own.
          CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment.toJson(writer, customScalarAdapters, value.cartPaymentFragment)
        }
    }
}

/*
 * Converts the CartGetBillingFromPaymentMutation result between JSON and its generated Kotlin
 * types using Apollo adapters. Data reads the single field "data" and passes its object to Data1.
 * Data1 reads __typename, rewinds the reader and lets PaymentBillingFragmentImpl_ResponseAdapter
 * parse that same object into the fragment. Writing reverses this: __typename first, then the
 * fragment's fields in one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CartGetBillingFromPaymentMutation
import com.galvoto.fragment.PaymentBillingFragmentImpl_ResponseAdapter

object CartGetBillingFromPaymentMutation_ResponseAdapter {
  object Data : Adapter<CartGetBillingFromPaymentMutation.Data> {
    val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartGetBillingFromPaymentMutation.Data {
      // Stays null when the field is missing or holds JSON null, so both cases give Data(null).
      var data:CartGetBillingFromPaymentMutation.Data1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so Data1 can rewind over it, and nullable() turns
          // a JSON null into null.
          0 -> data = Data1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CartGetBillingFromPaymentMutation.Data(data)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartGetBillingFromPaymentMutation.Data,
    ) {
      writer.name("data")
      Data1.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<CartGetBillingFromPaymentMutation.Data1> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartGetBillingFromPaymentMutation.Data1 {
      var __typename:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this object so the fragment adapter sees every field, __typename
      // included. This depends on the buffering that obj(true) in Data asked for.
      reader.rewind()
      val paymentBillingFragment =
          PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment.fromJson(reader,
          customScalarAdapters)
      return CartGetBillingFromPaymentMutation.Data1(
        __typename = __typename!!,
        paymentBillingFragment = paymentBillingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartGetBillingFromPaymentMutation.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object after __typename rather than a nested one,
      // matching how fromJson read them.
      PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment.toJson(writer,
          customScalarAdapters, value.paymentBillingFragment)
    }
  }
}

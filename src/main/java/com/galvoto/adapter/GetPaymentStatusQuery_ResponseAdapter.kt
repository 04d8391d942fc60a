/*
 * Converts the payment status query's JSON response to and from its Kotlin model. Data handles the
 * single "payment" field and passes that object to Payment. Payment reads only "__typename"
 * itself, then rewinds the reader so the cart payment fragment adapter can parse the same object
 * again from its start. Writing runs the same path: Data emits the field name, then Payment writes
 * the typename and lets the fragment add its fields to the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPaymentStatusQuery
import com.galvoto.fragment.CartPaymentFragmentImpl_ResponseAdapter

object GetPaymentStatusQuery_ResponseAdapter {
  object Data : Adapter<GetPaymentStatusQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("payment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentStatusQuery.Data {
      var _payment: GetPaymentStatusQuery.Payment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object, which is what allows Payment.fromJson to rewind;
          // nullable() turns a JSON null into a null payment.
          0 -> _payment = Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "payment" never appears, payment stays null; if it appears twice, the later value
      // overwrites the earlier one.
      return GetPaymentStatusQuery.Data(
        payment = _payment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPaymentStatusQuery.Data,
    ) {
      writer.name("payment")
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)
    }
  }

  object Payment : Adapter<GetPaymentStatusQuery.Payment> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentStatusQuery.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter must see the object from its first field, including fields the loop
      // above has already passed.
      reader.rewind()
      val cartPaymentFragment = CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment.fromJson(reader, customScalarAdapters)
      // The !! throws if the object had no "__typename".
      return GetPaymentStatusQuery.Payment(
        __typename = __typename!!,
        cartPaymentFragment = cartPaymentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPaymentStatusQuery.Payment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields right after "__typename", inside the object that obj
      // opened for this value.
      CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment.toJson(writer, customScalarAdapters, value.cartPaymentFragment)
    }
  }
}

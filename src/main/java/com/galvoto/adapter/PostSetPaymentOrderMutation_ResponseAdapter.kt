/*
 * Reads and writes the response of PostSetPaymentOrderMutation. Data takes "setPaymentOrder" and
 * passes its object to SetPaymentOrder, which reads "__typename", rewinds, and lets
 * PaymentOrderFragmentImpl_ResponseAdapter parse the same object into the fragment. The rewind
 * depends on Data wrapping SetPaymentOrder with obj(true), which buffers the object first. Writing
 * emits __typename followed by the fragment's fields inside one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostSetPaymentOrderMutation
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.fragment.PaymentOrderFragmentImpl_ResponseAdapter
import com.galvoto.type.Currency

object PostSetPaymentOrderMutation_ResponseAdapter {
  object Data : Adapter<PostSetPaymentOrderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "setPaymentOrder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostSetPaymentOrderMutation.Data {
      var _setPaymentOrder: PostSetPaymentOrderMutation.SetPaymentOrder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so SetPaymentOrder can rewind. nullable() turns a JSON
          // null into a null setPaymentOrder without reaching SetPaymentOrder.
          0 -> _setPaymentOrder = SetPaymentOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostSetPaymentOrderMutation.Data(
        setPaymentOrder = _setPaymentOrder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostSetPaymentOrderMutation.Data,
    ) {
      writer.name("setPaymentOrder")
      // The same chain as fromJson, so null becomes JSON null and anything else becomes one
      // object.
      SetPaymentOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.setPaymentOrder)
    }
  }

  object SetPaymentOrder : Adapter<PostSetPaymentOrderMutation.SetPaymentOrder> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostSetPaymentOrderMutation.SetPaymentOrder {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken here; the fragment adapter reads the remaining fields after
          // the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the buffered object, so the fragment adapter sees every field,
      // including __typename.
      reader.rewind()
      val _paymentOrderFragment = PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when __typename was absent, so such a response
      // fails here.
      return PostSetPaymentOrderMutation.SetPaymentOrder(
        __typename = __typename!!,
        paymentOrderFragment = _paymentOrderFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostSetPaymentOrderMutation.SetPaymentOrder,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No obj() wrapper, so the fragment writes into the object already holding __typename.
      PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.toJson(writer, customScalarAdapters, value.paymentOrderFragment)
    }
  }
}

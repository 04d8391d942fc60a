/*
 * Converts the cancel-payment-order response to and from JSON. Its one field is an object with
 * __typename plus PaymentOrderFragment fields. Data delegates that field to CancelPaymentOrder
 * through obj(true).nullable(), and CancelPaymentOrder reads the typename, rewinds, then lets the
 * fragment adapter parse the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostCancelPaymentOrderMutation
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.fragment.PaymentOrderFragmentImpl_ResponseAdapter

object PostCancelPaymentOrderMutation_ResponseAdapter {
  object Data : Adapter<PostCancelPaymentOrderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cancelPaymentOrder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCancelPaymentOrderMutation.Data {
      var _cancelPaymentOrder: PostCancelPaymentOrderMutation.CancelPaymentOrder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what makes the rewind inside CancelPaymentOrder possible;
          // nullable() maps a JSON null to a null cancelPaymentOrder.
          0 -> _cancelPaymentOrder = CancelPaymentOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostCancelPaymentOrderMutation.Data(
        cancelPaymentOrder = _cancelPaymentOrder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCancelPaymentOrderMutation.Data,
    ) {
      writer.name("cancelPaymentOrder")
      CancelPaymentOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.cancelPaymentOrder)
    }
  }

  object CancelPaymentOrder : Adapter<PostCancelPaymentOrderMutation.CancelPaymentOrder> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCancelPaymentOrderMutation.CancelPaymentOrder {
      var __typename: String? = null

      // This loop looks only for __typename and leaves at the first selectName result other than
      // 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered object so PaymentOrderFragment's adapter reads all of
      // its fields, including any the loop above passed over.
      reader.rewind()
      val _paymentOrderFragment = PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.fromJson(reader, customScalarAdapters)

      // A response without __typename fails at the !! below with a NullPointerException.
      return PostCancelPaymentOrderMutation.CancelPaymentOrder(
        __typename = __typename!!,
        paymentOrderFragment = _paymentOrderFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCancelPaymentOrderMutation.CancelPaymentOrder,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the object already opened by the caller, right after
      // __typename, with no field name of its own.
      PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.toJson(writer, customScalarAdapters, value.paymentOrderFragment)
    }
  }
}

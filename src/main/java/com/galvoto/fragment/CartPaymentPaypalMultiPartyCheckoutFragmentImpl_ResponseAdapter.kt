/*
 * Converts the PayPal multi-party checkout fragment between JSON and
 * CartPaymentPaypalMultiPartyCheckoutFragment. The outer adapter reads the single
 * paypalMultiPartyCheckout key and hands its object to the nested PaypalMultiPartyCheckout
 * adapter, which reads orderId. Both fromJson methods loop over keys with selectName until it
 * returns an index outside their one-entry name list, then build the data class. toJson writes the
 * same keys back with the same nesting.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CartPaymentPaypalMultiPartyCheckoutFragmentImpl_ResponseAdapter {
  object CartPaymentPaypalMultiPartyCheckoutFragment: Adapter<com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment> {
    /**
     * With one entry, selectName can only match index 0, and any other result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("paypalMultiPartyCheckout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment {
      // Stays null when the key is absent or its value is JSON null.
      var paypalMultiPartyCheckout: com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment.PaypalMultiPartyCheckout? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's braces around the orderId read, and nullable() lets
          // the whole object be null.
          0 -> paypalMultiPartyCheckout = PaypalMultiPartyCheckout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment(
        paypalMultiPartyCheckout = paypalMultiPartyCheckout
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment
    ) {
      writer.name("paypalMultiPartyCheckout")
      // A null value writes JSON null under the key rather than dropping the key.
      PaypalMultiPartyCheckout.obj().nullable().toJson(writer, customScalarAdapters, value.paypalMultiPartyCheckout)
    }
  }

  object PaypalMultiPartyCheckout: Adapter<com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment.PaypalMultiPartyCheckout> {
    val RESPONSE_NAMES: List<String> = listOf("orderId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment.PaypalMultiPartyCheckout {
      var orderId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // orderId may be null, and an absent key also leaves it null.
          0 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment.PaypalMultiPartyCheckout(
        orderId = orderId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartPaymentPaypalMultiPartyCheckoutFragment.PaypalMultiPartyCheckout
    ) {
      // Always writes the orderId key, even when the value is null.
      writer.name("orderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    }
  }
}

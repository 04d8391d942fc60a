/*
 * Converts a checkout payload between JSON and CartCheckoutPayPalFragment. It uses two adapters:
 * the outer one handles id and hands the nested object to the PaypalMultiPartyCheckout adapter.
 * The nested adapter is wrapped with obj() so it opens and closes its own JSON object, and with
 * nullable() so a JSON null becomes null. Neither adapter opens its own object, so the caller must
 * already be positioned inside one.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CartCheckoutPayPalFragmentImpl_ResponseAdapter {
  object CartCheckoutPayPalFragment : Adapter<com.galvoto.fragment.CartCheckoutPayPalFragment> {
    /**
     * selectName returns a position in this list, so the order here must match the 0 and 1
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "paypalMultiPartyCheckout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartCheckoutPayPalFragment {
      var id: String? = null
      var paypalMultiPartyCheckout: com.galvoto.fragment.CartCheckoutPayPalFragment.PaypalMultiPartyCheckout? = null
      // Reads until selectName gives an index outside the branches. A field never seen stays null,
      // and a repeated name overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // On JSON null, nullable() returns null without running the nested adapter.
          1 -> paypalMultiPartyCheckout = PaypalMultiPartyCheckout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartCheckoutPayPalFragment(
        id = id,
        paypalMultiPartyCheckout = paypalMultiPartyCheckout
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartCheckoutPayPalFragment,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES. A null value is written as JSON
      // null rather than left out.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("paypalMultiPartyCheckout")
      PaypalMultiPartyCheckout.obj().nullable().toJson(writer, customScalarAdapters, value.paypalMultiPartyCheckout)
    }
  }

  object PaypalMultiPartyCheckout : Adapter<com.galvoto.fragment.CartCheckoutPayPalFragment.PaypalMultiPartyCheckout> {
    /**
     * The single entry maps to index 0 in the loop below.
     */
    val RESPONSE_NAMES: List<String> = listOf("orderId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartCheckoutPayPalFragment.PaypalMultiPartyCheckout {
      var orderId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartCheckoutPayPalFragment.PaypalMultiPartyCheckout(
        orderId = orderId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartCheckoutPayPalFragment.PaypalMultiPartyCheckout,
    ) {
      writer.name("orderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    }
  }
}

/*
 * Converts the cart fragment and its nested invoice details between JSON and Kotlin objects.
 * fromJson walks the keys with selectName, which yields the key's position in RESPONSE_NAMES, and
 * parses each matched field. The loop ends on any other result. toJson writes the same keys in the
 * same order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CartValidatePayPalFragmentImpl_ResponseAdapter {
  object CartValidatePayPalFragment : Adapter<com.galvoto.fragment.CartValidatePayPalFragment> {
    /**
     * A key's position here is the index fromJson switches on, so reordering this list means
     * changing the when branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "invoiceDetails"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartValidatePayPalFragment {
      // Fields start as null, so a missing key and an explicit JSON null give the same result.
      var _id: String? = null
      var _invoiceDetails: com.galvoto.fragment.CartValidatePayPalFragment.InvoiceDetails? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the nested adapter read inside the inner JSON object, and nullable() turns
          // a JSON null into null without calling InvoiceDetails.fromJson.
          1 -> _invoiceDetails =
              InvoiceDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartValidatePayPalFragment(
        id = _id,
        invoiceDetails = _invoiceDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartValidatePayPalFragment
    ) {
      // Neither this method nor fromJson opens or closes the enclosing JSON object; that is left
      // to whatever wraps this adapter.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("invoiceDetails")
      InvoiceDetails.obj().nullable().toJson(writer, customScalarAdapters,
          value.invoiceDetails)
    }
  }

  object InvoiceDetails : Adapter<com.galvoto.fragment.CartValidatePayPalFragment.InvoiceDetails> {
    val RESPONSE_NAMES: List<String> = listOf(
      "encryptedInvoiceId",
      "invoiceId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartValidatePayPalFragment.InvoiceDetails {
      var _encryptedInvoiceId: String? = null
      var _invoiceId: String? = null
      // This uses the same index scheme as the parent adapter: 0 is encryptedInvoiceId and 1 is
      // invoiceId.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _encryptedInvoiceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _invoiceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartValidatePayPalFragment.InvoiceDetails(
        encryptedInvoiceId = _encryptedInvoiceId,
        invoiceId = _invoiceId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartValidatePayPalFragment.InvoiceDetails
    ) {
      // Both keys are always written, with JSON null for absent values, so the output keys match
      // RESPONSE_NAMES.
      writer.name("encryptedInvoiceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.encryptedInvoiceId)
      writer.name("invoiceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invoiceId)
    }
  }
}

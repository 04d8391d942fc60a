/*
 * Converts a CartItemServiceInvoicePaymentFragment to and from JSON; only the title name is
 * selected when reading, and it is always written back.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// @formatter:off
object CartItemServiceInvoicePaymentFragmentImpl_ResponseAdapter {

  object CartItemServiceInvoicePaymentFragment : Adapter<com.galvoto.fragment.CartItemServiceInvoicePaymentFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemServiceInvoicePaymentFragment {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null here, so {"title": null} and {} both build a
          // fragment whose title is null.
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return com.galvoto.fragment.CartItemServiceInvoicePaymentFragment(
        title = _title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartItemServiceInvoicePaymentFragment,
    ) {
      // Writes the key even when title is null, so the output holds "title": null rather than
      // dropping it.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

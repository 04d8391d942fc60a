/*
 * Reads and writes the bulk discount fragment as JSON through a single adapter object. fromJson
 * collects freeCount, paidCount and title in any order and leaves absent ones null, then builds
 * the data class. toJson writes the three fields back in list order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CartItemBulkDiscountFragmentImpl_ResponseAdapter {
  object CartItemBulkDiscountFragment :
      Adapter<com.galvoto.fragment.CartItemBulkDiscountFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "freeCount",
      "paidCount",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemBulkDiscountFragment {
      var freeCount: Long? = null
      var paidCount: Long? = null
      var title: String? = null
      // break@loop ends the whole loop once selectName returns no index from RESPONSE_NAMES.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LongAdapter.nullable() turns a JSON null into null and otherwise reads the count as a
          // 64-bit Long.
          0 -> freeCount = LongAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> paidCount = LongAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartItemBulkDiscountFragment(
          freeCount = freeCount,
          paidCount = paidCount,
          title = title
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemBulkDiscountFragment
    ) {
      // Every field name is always written, and null values are emitted as JSON null rather than
      // skipped.
      writer.name("freeCount")
      LongAdapter.nullable().toJson(writer, customScalarAdapters,
          value.freeCount)
      writer.name("paidCount")
      LongAdapter.nullable().toJson(writer, customScalarAdapters,
          value.paidCount)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

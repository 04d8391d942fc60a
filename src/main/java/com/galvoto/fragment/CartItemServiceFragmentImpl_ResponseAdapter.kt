/*
 * Reads and writes the title field of a CartItemServiceFragment as JSON, with fromJson and toJson
 * mirroring each other over the single name in RESPONSE_NAMES.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// @formatter:off
object CartItemServiceFragmentImpl_ResponseAdapter {

  object CartItemServiceFragment : Adapter<com.galvoto.fragment.CartItemServiceFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemServiceFragment {
      // Stays null if title never appears, so an absent key and a JSON null both give title =
      // null.
      var _title: String? = null
      while (true) {
        // Index 0 is the only match; any other result from selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return com.galvoto.fragment.CartItemServiceFragment(
        title = _title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartItemServiceFragment,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

/*
 * Reads a CartItemSoundKitFragment from JSON by picking out the title name, and writes it back as
 * that one field.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// @formatter:off
object CartItemSoundKitFragmentImpl_ResponseAdapter {

  object CartItemSoundKitFragment : Adapter<com.galvoto.fragment.CartItemSoundKitFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemSoundKitFragment {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 maps to title; any other selectName result leaves the loop, with _title
          // as last set or still null.
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return com.galvoto.fragment.CartItemSoundKitFragment(
        title = _title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartItemSoundKitFragment,
    ) {
      // The title key is emitted every time; a null title becomes a JSON null.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

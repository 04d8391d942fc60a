/*
 * Reads and writes the suggested-tags fragment, whose only field is an optional text. fromJson
 * loops over the object's keys and keeps text if it is present, and toJson writes it back under
 * the same key.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ExposedOnBoardingSuggestedTagsFragmentImpl_ResponseAdapter {
  /**
   * @link [ExposedOnBoardingSuggestedTagsFragment]
   */
  internal object ExposedOnBoardingSuggestedTagsFragment : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "text"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment {
      var _text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // text stays null both when the key is missing and when its value is JSON null, so reading
      // never fails because the key is absent.
      return com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment(
        text = _text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment
    ) {
      // The key is always written, as null when text is null, so the output always contains a text
      // field.
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}

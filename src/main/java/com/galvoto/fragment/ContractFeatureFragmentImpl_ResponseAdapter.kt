/*
 * Converts contract feature JSON to and from ContractFeatureFragment, reading the optional icon
 * and text keys by index and writing both back.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContractFeatureFragmentImpl_ResponseAdapter {
  object ContractFeatureFragment : Adapter<com.galvoto.fragment.ContractFeatureFragment> {
    /**
     * The index order here drives the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "icon",
        "text"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ContractFeatureFragment {
      var _icon: String? = null
      var _text: String? = null
      // The loop stops at the first result outside 0..1, and keys never seen leave their field
      // null, so an empty object yields both fields null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.ContractFeatureFragment(
        icon = _icon,
        text = _text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ContractFeatureFragment,
    ) {
      // Both names are always written, with null values when the fields are null, and the caller
      // supplies the surrounding object.
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }
}

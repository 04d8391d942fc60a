/*
 * Converts CartItemMerchandiseFragment, whose only field is a nullable title, to and from JSON.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CartItemMerchandiseFragmentImpl_ResponseAdapter {
  object CartItemMerchandiseFragment : Adapter<com.galvoto.fragment.CartItemMerchandiseFragment> {
    /**
     * Index 0 is the only one fromJson acts on.
     */
    val RESPONSE_NAMES: List<String> = listOf(
            "title"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemMerchandiseFragment {
      var _title: String? = null
      // The labelled break ends the while loop itself once selectName gives anything but 0. A
      // title absent from the JSON stays null.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartItemMerchandiseFragment(
        title = _title
      )
    }

    /**
     * The title is written even when it is null, and no beginObject or endObject call is made
     * here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemMerchandiseFragment) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}

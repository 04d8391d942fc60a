/*
 * Converts StringPairFragment to and from JSON. fromJson scans the fields of the current object by
 * name. toJson writes both fields into an object the caller has already opened, with no
 * beginObject or endObject of its own.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairFragmentImpl_ResponseAdapter {
  object StringPairFragment : Adapter<com.galvoto.fragment.StringPairFragment> {
    /**
     * The order matters: selectName returns a position in this list, and the branches in fromJson
     * match on that number, so key must stay 0 and value 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "key",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.StringPairFragment {
      var _key: String? = null
      var _value: String? = null

      // Fields may arrive in any order. A name seen twice keeps its last value, and a missing
      // field leaves null in the result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.StringPairFragment(
        key = _key,
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.StringPairFragment,
    ) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

/*
 * Converts account JSON to and from PrimaryAccountFragment without nested objects. Four keys are
 * matched by index: three are read as nullable values and label as a required string, which
 * construction then insists on.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PrimaryAccountFragmentImpl_ResponseAdapter {
  object PrimaryAccountFragment : Adapter<com.galvoto.fragment.PrimaryAccountFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "label",
      "primary",
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PrimaryAccountFragment {
      var _id: String? = null
      // Starts null even though label is non-null, because keys may arrive in any order; presence
      // is only enforced when the result is built.
      var _label: String? = null
      var _primary: Boolean? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for label fails here instead of being stored.
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _primary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If no label key arrived, _label is still null and !! throws NullPointerException. For
      // example, {"id":"a1"} fails, while {"label":"Main"} succeeds with the other three fields
      // null.
      return com.galvoto.fragment.PrimaryAccountFragment(
        id = _id,
        label = _label!!,
        primary = _primary,
        type = _type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PrimaryAccountFragment,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("label")
      // label is written as a plain string; the other three may be written as JSON null.
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("primary")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary)

      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

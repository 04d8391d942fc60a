/*
 * Reads and writes the unlike mutation's result, UnlikeMutation.Data, whose only field is a
 * nullable Boolean.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.UnlikeMutation
import com.galvoto.type.InteractionItemContextInput

object UnlikeMutation_ResponseAdapter {
  object Data : Adapter<UnlikeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "unlike"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlikeMutation.Data {
      var _unlike: Boolean? = null

      // The loop reads until selectName returns something other than 0, the index of "unlike".
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unlike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, or holds null, unlike stays null.
      return UnlikeMutation.Data(
        unlike = _unlike
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikeMutation.Data,
    ) {
      // Writes a bare name/value pair, so it must be called inside an object the caller opened.
      writer.name("unlike")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unlike)
    }
  }
}

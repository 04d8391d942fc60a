/*
 * Converts the JSON data of the unrepost mutation to and from UnRepostMutation.Data, which has one
 * nullable Boolean field.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.UnRepostMutation
import com.galvoto.type.InteractionItemContextInput

object UnRepostMutation_ResponseAdapter {
  object Data : Adapter<UnRepostMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "unrepost"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnRepostMutation.Data {
      var _unrepost: Boolean? = null

      while (true) {
        // selectName gives the index of the key in RESPONSE_NAMES; any result other than 0 ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unrepost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "unrepost" key and a JSON null both leave the value null.
      return UnRepostMutation.Data(
        unrepost = _unrepost
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnRepostMutation.Data,
    ) {
      // Only the name/value pair is written, so the caller must already have opened the enclosing
      // object.
      writer.name("unrepost")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrepost)
    }
  }
}

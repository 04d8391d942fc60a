/*
 * Reads and writes the identifier update mutation's result, which is a single nullable string
 * field "updateIdentifier" with no nested objects or fragments.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostUpdateIdentifierMutation

object PostUpdateIdentifierMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateIdentifierMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateIdentifier"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateIdentifierMutation.Data {
      var _updateIdentifier: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter returns null for a JSON null. A missing key also leaves the
          // value null, because the loop exits at -1 without assigning it.
          0 -> _updateIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateIdentifierMutation.Data(
        updateIdentifier = _updateIdentifier
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateIdentifierMutation.Data,
    ) {
      writer.name("updateIdentifier")
      // A null value is written as JSON null, not left out, so the key is always present in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.updateIdentifier)
    }
  }
}

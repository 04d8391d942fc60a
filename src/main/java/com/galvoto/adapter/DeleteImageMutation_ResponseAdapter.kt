/*
 * Converts DeleteImageMutation's response data to and from JSON, where the data is one nullable
 * string under deleteImage. fromJson scans names with selectName and fills a local variable, then
 * builds DeleteImageMutation.Data from it. toJson writes the same single key, so the two methods
 * mirror each other.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.DeleteImageMutation

object DeleteImageMutation_ResponseAdapter {
  object Data : Adapter<DeleteImageMutation.Data> {
    /**
     * The index of each name here is what selectName yields, so 0 stands for deleteImage.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteImage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteImageMutation.Data {
      var _deleteImage: String? = null

      // Any result other than 0 breaks the loop. A response without deleteImage gives
      // Data(deleteImage = null), not an error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteImageMutation.Data(
        deleteImage = _deleteImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteImageMutation.Data,
    ) {
      writer.name("deleteImage")
      // NullableStringAdapter writes JSON null for a null value, so the key is always emitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteImage)
    }
  }
}

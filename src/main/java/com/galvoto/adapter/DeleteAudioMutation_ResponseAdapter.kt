/*
 * Converts the DeleteAudioMutation response between JSON and Data, which carries one nullable
 * string, deleteAudio.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.DeleteAudioMutation

object DeleteAudioMutation_ResponseAdapter {
  object Data : Adapter<DeleteAudioMutation.Data> {
    /**
     * The index of a key in this list is what selectName returns for it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteAudio"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAudioMutation.Data {
      var _deleteAudio: String? = null

      // The loop ends on the first selectName result other than 0, such as the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteAudio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // deleteAudio is null both when the server sends null and when the key is missing.
      return DeleteAudioMutation.Data(
        deleteAudio = _deleteAudio
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteAudioMutation.Data,
    ) {
      writer.name("deleteAudio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deleteAudio)
    }
  }
}

/*
 * Maps the JSON for a response with a single boolean deletePlaylist field to
 * DeletePlaylistMutation.Data and back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.DeletePlaylistMutation

object DeletePlaylistMutation_ResponseAdapter {
  object Data : Adapter<DeletePlaylistMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deletePlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaylistMutation.Data {
      var _deletePlaylist: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deletePlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when the response had no deletePlaylist key; a JSON null is also rejected,
      // because BooleanAdapter is not wrapped in nullable().
      return DeletePlaylistMutation.Data(
              deletePlaylist = _deletePlaylist!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaylistMutation.Data) {
      writer.name("deletePlaylist")
      // The value is always written as a JSON boolean, never as null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deletePlaylist)
    }
  }
}

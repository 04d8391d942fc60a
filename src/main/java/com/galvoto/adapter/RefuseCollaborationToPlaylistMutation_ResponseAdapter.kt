/*
 * Converts the JSON result of RefuseCollaborationToPlaylistMutation, one required boolean named
 * refuseCollaborationToPlaylist, into its Data object and back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RefuseCollaborationToPlaylistMutation

object RefuseCollaborationToPlaylistMutation_ResponseAdapter {

    object Data : Adapter<RefuseCollaborationToPlaylistMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("refuseCollaborationToPlaylist")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RefuseCollaborationToPlaylistMutation.Data {
          var _refuseCollaborationToPlaylist: Boolean? = null

          // The loop stops at the first selectName result other than 0, which is the index of
          // refuseCollaborationToPlaylist in RESPONSE_NAMES.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _refuseCollaborationToPlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Data needs a non-null boolean, so a response without the field makes !! throw
          // NullPointerException.
          return RefuseCollaborationToPlaylistMutation.Data(
            refuseCollaborationToPlaylist = _refuseCollaborationToPlaylist!!
          )
        }

        /**
         * Emits only the name and value; the caller opens and closes the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: RefuseCollaborationToPlaylistMutation.Data) {
          writer.name("refuseCollaborationToPlaylist")
          BooleanAdapter.toJson(writer, customScalarAdapters,
              value.refuseCollaborationToPlaylist)
        }
    }
}

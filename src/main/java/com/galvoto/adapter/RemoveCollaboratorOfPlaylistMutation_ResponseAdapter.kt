/*
 * Turns the JSON response of RemoveCollaboratorOfPlaylistMutation into its Data object and back,
 * where Data holds one required Boolean field. toJson writes only the name and the value, so the
 * caller must already have opened the enclosing object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RemoveCollaboratorOfPlaylistMutation

object RemoveCollaboratorOfPlaylistMutation_ResponseAdapter {
    object Data : Adapter<RemoveCollaboratorOfPlaylistMutation.Data> {
        val RESPONSE_NAMES = listOf("removeCollaboratorOfPlaylist")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RemoveCollaboratorOfPlaylistMutation.Data {
            var _removeCollaboratorOfPlaylist: Boolean? = null
            while (true) {
                // selectName gives the field's index in RESPONSE_NAMES, and any other result ends
                // the loop. If the key appears twice, the later value overwrites the earlier one.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _removeCollaboratorOfPlaylist =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing key leaves the variable null, so !! throws here. For example,
            // {"removeCollaboratorOfPlaylist": true} gives Data(true).
            return RemoveCollaboratorOfPlaylistMutation.Data(
                removeCollaboratorOfPlaylist = _removeCollaboratorOfPlaylist!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveCollaboratorOfPlaylistMutation.Data,
        ) {
            writer.name("removeCollaboratorOfPlaylist")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.removeCollaboratorOfPlaylist)
        }
    }
}

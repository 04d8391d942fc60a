/*
 * Turns the JSON response of RemoveTrackFromPlaylistMutation into its Data object and back through
 * its single nullable String field, removeTrackFromPlaylist.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RemoveTrackFromPlaylistMutation

object RemoveTrackFromPlaylistMutation_ResponseAdapter {
    object Data : Adapter<RemoveTrackFromPlaylistMutation.Data> {
        val RESPONSE_NAMES = listOf("removeTrackFromPlaylist")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RemoveTrackFromPlaylistMutation.Data {
            var _removeTrackFromPlaylist: String? = null
            while (true) {
                // 0 is the only index RESPONSE_NAMES can yield, so the loop ends on any other
                // result. A second occurrence of the key replaces the first.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _removeTrackFromPlaylist =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A JSON null and an absent key both end up as null, so the caller cannot tell them
            // apart here.
            return RemoveTrackFromPlaylistMutation.Data(
                removeTrackFromPlaylist = _removeTrackFromPlaylist
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RemoveTrackFromPlaylistMutation.Data,
        ) {
            writer.name("removeTrackFromPlaylist")
            // A null value is written as an explicit JSON null under this name.
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.removeTrackFromPlaylist)
        }
    }
}

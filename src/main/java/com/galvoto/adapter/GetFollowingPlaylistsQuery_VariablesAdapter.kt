/*
 * Serializes the variables of GetFollowingPlaylistsQuery into the request JSON as size, page and
 * word, plus playlistSortFieldInput when it is present. Unlike the can-add-track variant, no
 * trackId is written.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.galvoto.GetFollowingPlaylistsQuery
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

object GetFollowingPlaylistsQuery_VariablesAdapter : Adapter<GetFollowingPlaylistsQuery> {
    /**
     * Variables flow only from client to server, so parsing them is refused with an
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsQuery) {
        writer.name("size")
        IntAdapter.toJson(writer, customScalarAdapters, value.size)

        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)

        writer.name("word")
        StringAdapter.toJson(writer, customScalarAdapters, value.word)

        // With Optional.Absent the key is omitted altogether. Optional.Present(null) writes the
        // key with a JSON null.
        if (value.playlistSortFieldInput is Optional.Present) {
            writer.name("playlistSortFieldInput")
            PlaylistSortFieldInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.playlistSortFieldInput)
        }
    }
}

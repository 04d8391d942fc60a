/*
 * Writes the variables of GetFollowingPlaylistsCanAddTrackQuery as JSON fields in the order size,
 * page, word, playlistSortFieldInput and trackId. The adapter works only in the writing direction.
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
import com.galvoto.GetFollowingPlaylistsCanAddTrackQuery
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

object GetFollowingPlaylistsCanAddTrackQuery_VariablesAdapter : Adapter<GetFollowingPlaylistsCanAddTrackQuery> {
    /**
     * Variables are only ever serialized, so reading them back is rejected with an
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFollowingPlaylistsCanAddTrackQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFollowingPlaylistsCanAddTrackQuery) {
        writer.name("size")
        IntAdapter.toJson(writer, customScalarAdapters, value.size)

        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)

        writer.name("word")
        StringAdapter.toJson(writer, customScalarAdapters, value.word)

        // Optional.Absent leaves the key out of the request entirely, while Present(null) still
        // writes the key with a JSON null through nullable(). present() unwraps the Optional
        // before the input adapter writes the object.
        if (value.playlistSortFieldInput is Optional.Present) {
            writer.name("playlistSortFieldInput")
            PlaylistSortFieldInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.playlistSortFieldInput)
        }
        // trackId is written unconditionally, after the optional sort input.
        writer.name("trackId")
        StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
    }
}

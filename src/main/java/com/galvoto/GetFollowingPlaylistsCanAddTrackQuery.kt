/*
 * Describes one GraphQL query that fetches a page of followed playlists matching a search word,
 * with each playlist saying whether a given track can be added to it. The constructor fields are
 * the query variables, and serializeVariables writes them out through the variables adapter.
 * adapter() parses the reply into Data, which wraps FollowingPlaylists and its fragment. id(),
 * name() and document() return constants from the companion object.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetFollowingPlaylistsCanAddTrackQuery_ResponseAdapter
import com.galvoto.adapter.GetFollowingPlaylistsCanAddTrackQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.selections.GetFollowingPlaylistsCanAddTrackQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * size, page, word and trackId fill the non-null variables in OPERATION_DOCUMENT.
 * playlistSortFieldInput stays Optional.Absent unless the caller sets it, so leaving it out is a
 * different case from Optional.Present(null). trackId is used only by canAddToPlaylist inside the
 * fragment.
 */
data class GetFollowingPlaylistsCanAddTrackQuery(
    val size: Int,
    val page: Int,
    val word: String,
    val playlistSortFieldInput: Optional<PlaylistSortFieldInput?> = Optional.Absent,
    val trackId: String,
) : Query<GetFollowingPlaylistsCanAddTrackQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Passes the whole instance to the variables adapter, so these property names must stay in
     * step with the $-variables declared in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetFollowingPlaylistsCanAddTrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetFollowingPlaylistsCanAddTrackQuery_ResponseAdapter.Data.obj()

    /**
     * Builds a new CompiledField on each call, rooted at "data" of the schema's Query type, with
     * the selection tree from __root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galvoto.type.Query.type
    )
    .selections(GetFollowingPlaylistsCanAddTrackQuerySelections.__root)
    .build()

    /**
     * followingPlaylists is nullable, so a reply with that field null still parses.
     */
    data class Data(
        val followingPlaylists: FollowingPlaylists?,
    ) : Query.Data

    /**
     * Holds the fragment's fields whole, including each playlist's canAddToPlaylist result.
     */
    data class FollowingPlaylists(
        val __typename: String,
        val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament,
    )

    companion object {
        const val OPERATION_ID: String =
                "58609773b1fcaf2780ac06c3f76eb7ab453f364efa93f2d8eaa9656742411daa"

        const val OPERATION_NAME: String = "getFollowingPlaylistsCanAddTrack"

        /**
         * This is a getter, so the string is rebuilt on each read. ${'$'} yields a literal dollar
         * sign, because a bare $ would start a Kotlin string template. Every fragment the query
         * reaches is appended after the operation.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getFollowingPlaylistsCanAddTrack(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput, ${'$'}trackId: String!) { followingPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) { __typename ...PagePlaylistListTrackFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListTrackFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment canAddToPlaylist(trackId: ${'$'}trackId) } }"
    }
}

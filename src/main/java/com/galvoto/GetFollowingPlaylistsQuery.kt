/*
 * Describes one GraphQL query that fetches a page of followed playlists matching a search word,
 * optionally sorted. The constructor fields are the query variables, and serializeVariables writes
 * them out through the variables adapter. adapter() parses the reply into Data, which wraps
 * FollowingPlaylists and its PagePlaylistListFrament fragment. id(), name() and document() return
 * the companion constants, and rootField() gives the runtime the same selections as a
 * CompiledField tree.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetFollowingPlaylistsQuery_ResponseAdapter
import com.galvoto.adapter.GetFollowingPlaylistsQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.selections.GetFollowingPlaylistsQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * size, page and word fill the non-null $size, $page and $word. playlistSortFieldInput defaults to
 * Optional.Absent, which is kept apart from Optional.Present(null), matching the nullable
 * $playlistSortFieldInput.
 */
data class GetFollowingPlaylistsQuery(
    val size: Int,
    val page: Int,
    val word: String,
    val playlistSortFieldInput: Optional<PlaylistSortFieldInput?> = Optional.Absent,
) : Query<GetFollowingPlaylistsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Hands the whole instance to the variables adapter, so renaming a property needs a matching
     * change to the names in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetFollowingPlaylistsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetFollowingPlaylistsQuery_ResponseAdapter.Data.obj()

    /**
     * A fresh CompiledField is built on each call, rooted at "data" with the selections from
     * GetFollowingPlaylistsQuerySelections.__root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galvoto.type.Query.type
    )
    .selections(GetFollowingPlaylistsQuerySelections.__root)
    .build()

    /**
     * A null followingPlaylists in the reply is kept as null here rather than failing the parse.
     */
    data class Data(
        val followingPlaylists: FollowingPlaylists?,
    ) : Query.Data

    /**
     * __typename comes from its explicit selection in the document, and the page fields and
     * playlist list sit in pagePlaylistListFrament.
     */
    data class FollowingPlaylists(
        val __typename: String,
        val pagePlaylistListFrament: PagePlaylistListFrament,
    )

    companion object {
        const val OPERATION_ID: String =
                "5a8dd4ff35b71e5f789b1df1aa693a59cc4fec60ec7e1213a3ca267f81ef1291"

        const val OPERATION_NAME: String = "getFollowingPlaylists"

        /**
         * This is a getter, so the text is rebuilt on each access. ${'$'} places a literal dollar
         * sign before each GraphQL variable.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getFollowingPlaylists(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput) { followingPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) { __typename ...PagePlaylistListFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment } }"
    }
}

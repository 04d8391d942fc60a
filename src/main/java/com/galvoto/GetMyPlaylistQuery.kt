/*
 * Describes a GraphQL query for one page of the current user's playlists, filtered by a search
 * word and sorted by a sort input. This instance's four fields are serialized as request
 * variables. The reply is parsed into Data, which wraps the paged result in a
 * PagePlaylistListFrament. The request text and identifiers come from the companion object, and
 * rootField() mirrors the requested fields for selection-walking code.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetMyPlaylistQuery_ResponseAdapter
import com.galvoto.adapter.GetMyPlaylistQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.selections.GetMyPlaylistQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * Every property is a required variable: word binds to the search argument, and
 * playlistSortFieldInput binds to sort. Unlike the track variant, there is no trackId, so no
 * per-playlist add check is requested.
 */
data class GetMyPlaylistQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: PlaylistSortFieldInput,
) : Query<GetMyPlaylistQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which writes size, page, word and
   * playlistSortFieldInput into the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetMyPlaylistQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Supplies the reader Apollo uses to build Data from the reply's data object.
   */
  override fun adapter(): Adapter<Data> = GetMyPlaylistQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field "data" on the Query type from the precomputed selections, which must
   * stay in step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetMyPlaylistQuerySelections.__root)
      .build()

  /**
   * Holds null when the server returns null for myPlaylists.
   */
  data class Data(
    val myPlaylists: MyPlaylists?,
  ) : Query.Data

  /**
   * The fragment is parsed from the same object as __typename and carries the page counters and
   * playlist entries.
   */
  data class MyPlaylists(
    val __typename: String,
    val pagePlaylistListFrament: PagePlaylistListFrament,
  )

  companion object {
    /**
     * Exposed through id() and paired with the exact document text below.
     */
    const val OPERATION_ID: String =
        "662c6561b148744680fe5baab0b96ad74c3fa5963162bfaad67bd8fb7d78e661"

    const val OPERATION_NAME: String = "getMyPlaylist"

    /**
     * Each ${"$"} produces a literal $ in the query text. The fragment here selects content
     * without canAddToPlaylist.
     */
    val OPERATION_DOCUMENT: String =
        "query getMyPlaylist(${"$"}size: Int!, ${"$"}page: Int!, ${"$"}word: String!, ${"$"}playlistSortFieldInput: PlaylistSortFieldInput!) { myPlaylists(sort: ${"$"}playlistSortFieldInput, page: ${"$"}page, size: ${"$"}size, search: ${"$"}word) { __typename ...PagePlaylistListFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment } }"
  }
}

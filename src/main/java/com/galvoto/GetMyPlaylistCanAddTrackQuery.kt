/*
 * Describes one GraphQL query that fetches a page of the current user's playlists and, for each
 * playlist, whether a given track can be added to it. The Apollo runtime calls name(), document()
 * and serializeVariables() to build the request from this instance's five fields. It then calls
 * adapter() to turn the JSON reply into Data. rootField() exposes the same selection tree to code
 * that walks the response shape, such as a normalized cache. All request text and identifiers come
 * from constants in the companion object.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetMyPlaylistCanAddTrackQuery_ResponseAdapter
import com.galvoto.adapter.GetMyPlaylistCanAddTrackQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.selections.GetMyPlaylistCanAddTrackQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * Each property becomes a non-null GraphQL variable of the same name. In the document, size, page
 * and playlistSortFieldInput feed myPlaylists, word feeds its search argument, and trackId is used
 * only inside the fragment by canAddToPlaylist. For example, size = 20 and page = 0 ask for the
 * first 20 matching playlists.
 */
data class GetMyPlaylistCanAddTrackQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: PlaylistSortFieldInput,
  val trackId: String,
) : Query<GetMyPlaylistCanAddTrackQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables object from this instance's properties through the separate variables
   * adapter, so a renamed or added property must also be handled there.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetMyPlaylistCanAddTrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response's data object into Data; obj() adapts the object-level adapter for use as
   * an Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> = GetMyPlaylistCanAddTrackQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the tree at a field named "data" of the schema's Query type, with children from the
   * selections object; the tree must describe the same fields the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetMyPlaylistCanAddTrackQuerySelections.__root)
      .build()

  /**
   * myPlaylists is nullable, so callers must handle a reply where the server returned null for it.
   */
  data class Data(
    val myPlaylists: MyPlaylists?,
  ) : Query.Data

  /**
   * __typename and the fragment are both read from the same JSON object; the fragment holds the
   * paging fields and the playlist list.
   */
  data class MyPlaylists(
    val __typename: String,
    val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament,
  )

  companion object {
    /**
     * Returned unchanged by id(); it must change together with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "baa59aad4a4670b9397d7bbe4e667e44db36cb0902c560f143895b051078701c"

    const val OPERATION_NAME: String = "getMyPlaylistCanAddTrack"

    /**
     * ${"$"} yields a literal dollar sign, because a bare $ would begin a Kotlin string template.
     * The text, including every fragment it spreads, must match the selections and adapters that
     * parse the reply.
     */
    val OPERATION_DOCUMENT: String =
        "query getMyPlaylistCanAddTrack(${"$"}size: Int!, ${"$"}page: Int!, ${"$"}word: String!, ${"$"}playlistSortFieldInput: PlaylistSortFieldInput!, ${"$"}trackId: String!) { myPlaylists(sort: ${"$"}playlistSortFieldInput, page: ${"$"}page, size: ${"$"}size, search: ${"$"}word) { __typename ...PagePlaylistListTrackFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListTrackFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment canAddToPlaylist(trackId: ${"$"}trackId) } }"
  }
}

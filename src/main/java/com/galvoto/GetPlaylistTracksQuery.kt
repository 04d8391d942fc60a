/*
 * Describes the GraphQL operation that fetches one page of a playlist's tracks for an Apollo
 * Kotlin client, filtered by a search word. The four constructor properties become the \$id,
 * \$size, \$page and \$word variables written by serializeVariables. The playlist is selected by
 * id, and the other three values are passed into the tracks field inside PlaylistTracksFragment.
 * The response is read through adapter() into Data, whose nullable playlist wraps that fragment.
 * Paging fields such as totalPages and the track list come from PageTracksFragment nested inside
 * it.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPlaylistTracksQuery_ResponseAdapter
import com.galvoto.adapter.GetPlaylistTracksQuery_VariablesAdapter
import com.galvoto.fragment.PlaylistTracksFragment
import com.galvoto.selections.GetPlaylistTracksQuerySelections

/**
 * All four properties are non-null, matching the ! types declared for the variables. page and size
 * are sent to the server unchanged, and no range check on them appears here.
 */
data class GetPlaylistTracksQuery (
  val id: String,
  val size: Int,
  val page: Int,
  val word: String
) : Query<GetPlaylistTracksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to GetPlaylistTracksQuery_VariablesAdapter, so all four properties can be
   * written under their variable names.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPlaylistTracksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter for the response's data object.
   */
  override fun adapter(): Adapter<Data> = GetPlaylistTracksQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Query type; its child selections come from
   * GetPlaylistTracksQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).
  selections(GetPlaylistTracksQuerySelections.__root).
  build()

  /**
   * playlist is nullable, so a missing playlist must be handled by callers before the tracks page
   * can be read.
   */
  data class Data(val playlist: Playlist?): Query.Data

  /**
   * The tracks page sits inside playlistTracksFragment, not directly on this class, so callers
   * read it through that fragment value.
   */
  data class Playlist(
    val __typename: String,
    val playlistTracksFragment: PlaylistTracksFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "87c7c65fe36be69e2870b449c026ceb959296f82bdf05dacd4b21f462e9a637f"

    /**
     * The sort is fixed in the document as ADDED_TIME ascending, so callers cannot change the
     * track order through variables. Only page, search word and size vary between requests, and \$
     * is escaped to keep Kotlin from templating the variable names.
     */
    val OPERATION_DOCUMENT: String =
        "query getPlaylistTracks(\$id: String!, \$size: Int!, \$page: Int!, \$word: String!) { playlist(id: \$id) { __typename ...PlaylistTracksFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment TrackFragment on Track { artwork { __typename ...ArtworkFragment } bundle { hls { duration } stream { audioType path } } v2Id id title price profile { __typename ...SimpleProfileFragment } description category featured activities { __typename ...ActivitiesFragment } releaseDate metadata { __typename ...MetadataFragment } shareUrl streamUrl visibility activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) }  fragment PageTracksFragment on Page_Track { first last number numberOfElements size totalElements totalPages content { __typename ...TrackFragment } }  fragment PlaylistTracksFragment on Playlist { tracks(page: \$page, search: \$word, size: \$size, sort: { direction: ASC playlistTracksSortProperty: ADDED_TIME } ) { __typename ...PageTracksFragment } }"

    const val OPERATION_NAME: String = "getPlaylistTracks"
  }
}

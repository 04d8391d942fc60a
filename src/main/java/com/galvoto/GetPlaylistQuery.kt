/*
 * Describes the GraphQL operation that fetches one playlist by its id for an Apollo Kotlin client.
 * The id is the only variable, and the response is a nullable playlist whose fields come from
 * PlaylistFragment. The runtime asks this object for its id, document text and name, then calls
 * serializeVariables to write the variable. It reads the response through adapter(), guided by the
 * selection tree from rootField(). The companion constants are shared by every instance.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPlaylistQuery_ResponseAdapter
import com.galvoto.adapter.GetPlaylistQuery_VariablesAdapter
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.selections.GetPlaylistQuerySelections

/**
 * id is non-null, matching the String! type that the document declares for \$id.
 */
data class GetPlaylistQuery (
  val id: String
) : Query<GetPlaylistQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to GetPlaylistQuery_VariablesAdapter, so its id property supplies the
   * \$id variable declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPlaylistQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, so the response's data object is
   * read into Data.
   */
  override fun adapter(): Adapter<Data> = GetPlaylistQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Query type; its child selections come from
   * GetPlaylistQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).
  selections(GetPlaylistQuerySelections.__root).
  build()

  /**
   * playlist is nullable, so callers must handle a response in which the server returns no
   * playlist for the given id.
   */
  data class Data(val playlist: Playlist?): Query.Data

  /**
   * __typename is requested next to the fragment spread, and the fragment's fields are held as one
   * PlaylistFragment value rather than copied onto this class.
   */
  data class Playlist(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "30ad8f743e67c5da64cfdfd7956f0d6588ef4f12b0e74b522c15d4c25687cef9"

    /**
     * Every fragment the query spreads, directly or nested, is appended after the query text. The
     * dollar signs are escaped so Kotlin does not treat \$id as a string template.
     */
    val OPERATION_DOCUMENT: String =
        "query getPlaylist(\$id: String!) { playlist(id: \$id) { __typename ...PlaylistFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment PlaylistFragment on Playlist { title created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl permissions visibility }"

    const val OPERATION_NAME: String = "getPlaylist"
  }
}

/*
 * Describes one GraphQL mutation that creates a playlist from a CreatePlaylistInput, attaches the
 * track named by trackId, and returns the playlist shaped by PlaylistFragment. A client takes
 * id(), name() and document() to identify and send the operation. It calls serializeVariables to
 * write both constructor values as JSON variables, then parses the reply through adapter() into
 * Data. rootField() describes the same selection tree under the schema's mutation type, and the
 * two constructor values are the only per-call state.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CreatePlaylistAndAttachTrackMutation_ResponseAdapter
import com.galvoto.adapter.CreatePlaylistAndAttachTrackMutation_VariablesAdapter
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.selections.CreatePlaylistAndAttachTrackMutationSelections
import com.galvoto.type.CreatePlaylistInput

data class CreatePlaylistAndAttachTrackMutation(
  val playlist: CreatePlaylistInput,
  val trackId: String,
) : Mutation<CreatePlaylistAndAttachTrackMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter so that both playlist and trackId are written
   * with the supplied custom scalar adapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreatePlaylistAndAttachTrackMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the Data adapter so that it opens and closes the surrounding JSON object; each
   * call builds a new adapter.
   */
  override fun adapter(): Adapter<CreatePlaylistAndAttachTrackMutation.Data> =
      CreatePlaylistAndAttachTrackMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the tree at a field named data typed as the schema Mutation type, with children taken
   * from the selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(CreatePlaylistAndAttachTrackMutationSelections.__root).build()

  /**
   * A null createPlaylistAndAttachTrack in the reply parses to Data holding null instead of
   * failing.
   */
  data class Data(
    val createPlaylistAndAttachTrack: CreatePlaylistAndAttachTrack?,
  ) : Mutation.Data

  /**
   * __typename and the fragment fields come from the same response object, so playlist fields are
   * read through playlistFragment.
   */
  data class CreatePlaylistAndAttachTrack(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "9d1d807a3dc7569ea35849fc4c3575085a5c605d0cd59117a37e0a252c84ca1f"

    /**
     * ${'$'} puts a literal dollar sign before each variable name, because a bare $ would start
     * Kotlin interpolation; every fragment reachable from PlaylistFragment is appended so that
     * each spread resolves within this one document.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreatePlaylistAndAttachTrack(${'$'}playlist: CreatePlaylistInput!, ${'$'}trackId: String!) { createPlaylistAndAttachTrack(playlist: ${'$'}playlist, trackId: ${'$'}trackId) { __typename ...PlaylistFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment PlaylistFragment on Playlist { title created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl permissions visibility }"

    const val OPERATION_NAME: String = "CreatePlaylistAndAttachTrack"
  }
}

/*
 * Describes a GraphQL mutation that creates a playlist from a single CreatePlaylistInput and
 * returns it shaped by PlaylistFragment. The client identifies the operation through id(), name()
 * and document(), writes the playlist variable with serializeVariables, and reads the reply
 * through adapter() into Data. rootField() mirrors that selection tree under the mutation type,
 * and the playlist input is the only per-call state.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CreatePlaylistMutation_ResponseAdapter
import com.galvoto.adapter.CreatePlaylistMutation_VariablesAdapter
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.selections.CreatePlaylistMutationSelections
import com.galvoto.type.CreatePlaylistInput

data class CreatePlaylistMutation(
  val playlist: CreatePlaylistInput,
) : Mutation<CreatePlaylistMutation.Data> {
  /**
   * Returns the fixed companion constant, so every instance reports the same id whatever its
   * input.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads playlist from this instance and writes it using the supplied
    // custom scalar adapters.
    CreatePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * A new object-wrapping adapter is built on every call around the Data field adapter.
   */
  override fun adapter(): Adapter<CreatePlaylistMutation.Data> =
      CreatePlaylistMutation_ResponseAdapter.Data.obj()

  /**
   * The selections object must list the same fields the document requests, or the tree will not
   * match the parsed Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(CreatePlaylistMutationSelections.__root).build()

  /**
   * createPlaylist is nullable, so a null field in the reply yields Data(null) rather than a parse
   * failure.
   */
  data class Data(
    val createPlaylist: CreatePlaylist?,
  ) : Mutation.Data

  /**
   * playlistFragment holds every PlaylistFragment field parsed from the same object as __typename.
   */
  data class CreatePlaylist(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "5bd28c4a46619668757268260a72f9f4cb36e1d44632fb4a410912a83931a3cd"

    /**
     * Each ${'$'} yields a literal dollar sign; the fragments after the operation are the ones
     * PlaylistFragment spreads, directly or nested.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreatePlaylist(${'$'}playlist: CreatePlaylistInput!) { createPlaylist(playlist: ${'$'}playlist) { __typename ...PlaylistFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment PlaylistFragment on Playlist { title created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl permissions visibility }"

    /**
     * Has to equal the name after the mutation keyword in the document.
     */
    const val OPERATION_NAME: String = "CreatePlaylist"
  }
}

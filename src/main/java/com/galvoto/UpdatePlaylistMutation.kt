/*
 * Describes a GraphQL mutation that updates one playlist, chosen by id, with an
 * UpdatePlaylistInput and reads the changed playlist back through PlaylistFragment. A client asks
 * it for its id, name and document, then calls serializeVariables to write the two constructor
 * values as JSON variables. The reply is parsed with the adapter from adapter() into Data.
 * rootField gives the same selection tree as a compiled structure rooted at "data".
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UpdatePlaylistMutation_ResponseAdapter
import com.galvoto.adapter.UpdatePlaylistMutation_VariablesAdapter
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.selections.UpdatePlaylistMutationSelections
import com.galvoto.type.UpdatePlaylistInput

/**
 * The two constructor properties are the operation's variables, so two instances with equal
 * playlistId and playlist compare equal and produce identical variables JSON.
 */
data class UpdatePlaylistMutation(
  val playlistId: String,
  val playlist: UpdatePlaylistInput,
) : Mutation<UpdatePlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated to the variables adapter, which reads this instance's properties;
   * customScalarAdapters is passed through unchanged for any custom scalar in the input.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UpdatePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() turns the field-level response adapter into one that reads Data from an enclosing JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = UpdatePlaylistMutation_ResponseAdapter.Data.obj()

  /**
   * The fully qualified name is needed because the bare name Mutation here means the imported
   * Apollo interface, not the schema's root mutation type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Mutation.type
    ).selections(UpdatePlaylistMutationSelections.__root).build()

  /**
   * updatePlaylist is nullable, so callers must check for null before reading the playlist
   * fragment.
   */
  data class Data(
    val updatePlaylist: UpdatePlaylist?,
  ) : Mutation.Data

  /**
   * The document asks for __typename beside the fragment spread, so both arrive here, with every
   * playlist field grouped under playlistFragment.
   */
  data class UpdatePlaylist(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )

  companion object {
    /**
     * Returned by id(), which lets a client refer to this operation by identifier instead of
     * sending the full document.
     */
    const val OPERATION_ID: String =
        "50d5a2ba487c886819203d5754aad27448646ed15050c06467a41e53bd68668a"

    /**
     * Must match the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "updatePlaylist"

    /**
     * ${'$'} emits a literal dollar sign, so $playlistId and $playlist stay GraphQL variables
     * rather than Kotlin string templates; the text also carries every fragment that
     * PlaylistFragment reaches, such as ArtworkFragment, which is read at five image sizes through
     * aliases.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation updatePlaylist(${'$'}playlistId: String!, ${'$'}playlist: UpdatePlaylistInput!) { updatePlaylist(id: ${'$'}playlistId, playlist: ${'$'}playlist) { __typename ...PlaylistFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment PlaylistFragment on Playlist { title created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl permissions visibility }"
  }
}

/*
 * Describes a GraphQL mutation that invites a member to a playlist, optionally with a
 * collaboration role, and expects a single Boolean back. Apollo calls serializeVariables to write
 * memberId, playlistId and role, sends the document or its id, and then decodes the reply into
 * Data through adapter(). rootField() describes the same selection, starting at the data root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.InviteCollaboratorToPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.InviteCollaboratorToPlaylistMutation_VariablesAdapter
import com.galvoto.selections.InviteCollaboratorToPlaylistMutationSelections
import com.galvoto.type.PlaylistCollaborationRole

data class InviteCollaboratorToPlaylistMutation(
  val memberId: String,
  val playlistId: String,
  val role: Optional<PlaylistCollaborationRole?> = Optional.Absent,
) : Mutation<InviteCollaboratorToPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = InviteCollaboratorToPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = InviteCollaboratorToPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(InviteCollaboratorToPlaylistMutationSelections.__root)
    .build()

  data class Data(
    val inviteCollaboratorToPlaylist: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "8ea20cf4347a912e934b04fac272fba70a786a95cfca43996ebbde71af81292f"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation InviteCollaboratorToPlaylist(${'$'}memberId: String!, ${'$'}playlistId: String!, ${'$'}role: PlaylistCollaborationRole) { inviteCollaboratorToPlaylist(memberId: ${'$'}memberId, playlistId: ${'$'}playlistId, role: ${'$'}role) }"

    const val OPERATION_NAME: String = "InviteCollaboratorToPlaylist"
  }
}

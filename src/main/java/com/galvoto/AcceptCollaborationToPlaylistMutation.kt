/*
 * Wraps the GraphQL mutation that accepts a collaboration on a playlist, with the playlist
 * identifier as its only variable. Apollo calls serializeVariables to write that identifier into
 * the request and sends the document or its fixed identifier. It then parses the reply through
 * adapter() into Data, whose one Boolean is the server's answer.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AcceptCollaborationToPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.AcceptCollaborationToPlaylistMutation_VariablesAdapter
import com.galvoto.selections.AcceptCollaborationToPlaylistMutationSelections

/**
 * The constructor's id becomes the $id variable, which the document passes as the playlistId
 * argument, so it holds a playlist identifier and has nothing to do with the id() method.
 */
data class AcceptCollaborationToPlaylistMutation(
  val id: String,
) : Mutation<AcceptCollaborationToPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AcceptCollaborationToPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<AcceptCollaborationToPlaylistMutation.Data> =
      AcceptCollaborationToPlaylistMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the root selection as a field named data of the Mutation type, taken from the
   * generated selection tree rather than from the document text.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Mutation.type
      ).selections(
        selections = AcceptCollaborationToPlaylistMutationSelections.__root
      ).build()

  data class Data(
    val acceptCollaborationToPlaylist: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "fec3dc2698b0c3ae48245dac2bdc4d417d639b3a5a7e03080c98277ae2619428"

    val OPERATION_DOCUMENT: String
      get() = "mutation acceptCollaborationToPlaylist(${'$'}id: String!) { acceptCollaborationToPlaylist(playlistId: ${'$'}id) }"

    const val OPERATION_NAME: String = "acceptCollaborationToPlaylist"
  }
}

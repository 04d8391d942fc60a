/*
 * Defines a GraphQL mutation that declines a collaboration on the playlist with the given id and
 * reports the outcome as one Boolean. serializeVariables writes playlistId through the variables
 * adapter, and the request carries the operation text or its identifier under OPERATION_NAME.
 * adapter() then decodes the reply into Data, using the field layout that rootField() describes.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.RefuseCollaborationToPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.RefuseCollaborationToPlaylistMutation_VariablesAdapter
import com.galvoto.selections.RefuseCollaborationToPlaylistMutationSelections

data class RefuseCollaborationToPlaylistMutation(
  val playlistId: String
) : Mutation<RefuseCollaborationToPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RefuseCollaborationToPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RefuseCollaborationToPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(RefuseCollaborationToPlaylistMutationSelections.__root)
      .build()

  /**
   * The field is not nullable, so every decoded Data holds a true or false answer.
   */
  data class Data(
    val refuseCollaborationToPlaylist: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "5ee2167f808d88bb4ab792a9fb1d8ac00cc39e0e98cfbe7b8de756f35dcd2e5f"

    const val OPERATION_NAME: String = "refuseCollaborationToPlaylist"

    /**
     * The same ${'$'} escape keeps $playlistId as a GraphQL variable. The field has no
     * subselection because it returns a scalar.
     */
    val OPERATION_DOCUMENT: String =
        """mutation $OPERATION_NAME(${'$'}playlistId: String!) { refuseCollaborationToPlaylist(playlistId: ${'$'}playlistId) }"""
  }
}

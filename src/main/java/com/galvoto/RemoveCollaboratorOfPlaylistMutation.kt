/*
 * Defines a GraphQL mutation that removes one member from a playlist's collaborators and reports
 * the outcome as one Boolean. serializeVariables writes memberId and playlistId through the
 * variables adapter, and the request carries the operation text or its identifier under
 * OPERATION_NAME. adapter() then decodes the reply into Data, using the field layout that
 * rootField() describes.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.RemoveCollaboratorOfPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.RemoveCollaboratorOfPlaylistMutation_VariablesAdapter
import com.galvoto.selections.RemoveCollaboratorOfPlaylistMutationSelections

/**
 * Both ids fill the non-null String! variables of the same names in OPERATION_DOCUMENT.
 */
data class RemoveCollaboratorOfPlaylistMutation(
  val memberId: String,
  val playlistId: String
) : Mutation<RemoveCollaboratorOfPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveCollaboratorOfPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RemoveCollaboratorOfPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(RemoveCollaboratorOfPlaylistMutationSelections.__root)
      .build()

  data class Data(
    val removeCollaboratorOfPlaylist: Boolean
  ) : Mutation.Data

  companion object {
    /**
     * id() returns this as the operation's identifier. It is a fixed string and is not computed
     * from OPERATION_DOCUMENT at run time.
     */
    const val OPERATION_ID: String =
        "09d224c903f6df69d229d00f1153f2697e2ba74df9d9505041329779905a3711"

    const val OPERATION_NAME: String = "removeCollaboratorOfPlaylist"

    val OPERATION_DOCUMENT: String =
        """mutation $OPERATION_NAME(${'$'}memberId: String!, ${'$'}playlistId: String!) { removeCollaboratorOfPlaylist(memberId: ${'$'}memberId, playlistId: ${'$'}playlistId) }"""
  }
}

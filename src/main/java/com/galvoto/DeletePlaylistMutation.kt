/*
 * Describes a GraphQL mutation that deletes a playlist by playlistId and reports the result as a
 * Boolean. The Apollo runtime takes id, document and name from the companion constants. It sends
 * playlistId through serializeVariables and decodes the reply with adapter() into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.DeletePlaylistMutation_ResponseAdapter
import com.galvoto.adapter.DeletePlaylistMutation_VariablesAdapter
import com.galvoto.selections.DeletePlaylistMutationSelections

data class DeletePlaylistMutation(
  val playlistId: String
) : Mutation<DeletePlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    DeletePlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeletePlaylistMutation_ResponseAdapter.Data.obj()

  /**
   * The schema's Mutation type is written with its full path because the bare name Mutation refers
   * to the imported Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = `com`.galvoto.type.Mutation.type
  )
  .selections(DeletePlaylistMutationSelections.__root)
  .build()

  /**
   * deletePlaylist is a non-null Boolean, so a parsed Data always holds true or false rather than
   * null.
   */
  data class Data(
    val deletePlaylist: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "d830d5362bb3652d5c7e89e0a6019739c82c0b1d031d72460df1d6775cf79145"

    /**
     * This field takes its argument as id, not assetId. The variable name playlistId must match
     * the one declared in the operation header, and its dollars are escaped so Kotlin does not
     * treat them as templates.
     */
    val OPERATION_DOCUMENT: String = "mutation deletePlaylist(\$playlistId: String!) { deletePlaylist(id: \$playlistId) }"

    const val OPERATION_NAME: String = "deletePlaylist"
  }
}

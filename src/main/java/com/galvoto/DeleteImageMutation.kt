/*
 * Describes a GraphQL mutation that deletes an image asset by imageID through Apollo Kotlin. id,
 * document and name return the fixed companion constants. serializeVariables writes imageID into
 * the request, and adapter() parses the server's reply into Data, whose single field may be null.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.DeleteImageMutation_ResponseAdapter
import com.galvoto.adapter.DeleteImageMutation_VariablesAdapter
import com.galvoto.selections.DeleteImageMutationSelections

data class DeleteImageMutation(
  val imageID: String
) : Mutation<DeleteImageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    DeleteImageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = DeleteImageMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed with the schema's Mutation, which needs its full path because
   * Mutation alone means the Apollo interface here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = `com`.galvoto.type.Mutation.type
  )
  .selections(DeleteImageMutationSelections.__root)
  .build()

  data class Data(
    val deleteImage: String?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "26089900372d154f2a089c413c9a3348229675bad43a3f200c64efb3dee314b6"

    /**
     * The escaped dollars stay literal in the text, so the server receives $imageID both where it
     * is declared and where it is used.
     */
    val OPERATION_DOCUMENT: String = "mutation deleteImage(\$imageID: String!) { deleteImage(assetId: \$imageID) }"

    const val OPERATION_NAME: String = "deleteImage"
  }
}

/*
 * Describes a GraphQL mutation that sends binaryID as the assetId argument of the server's
 * deleteImage field. Apollo reads the constants below and writes binaryID with serializeVariables.
 * It then parses the reply into Data with adapter().
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.DeleteBinaryMutation_ResponseAdapter
import com.galvoto.adapter.DeleteBinaryMutation_VariablesAdapter
import com.galvoto.selections.DeleteBinaryMutationSelections

/**
 * Because this is a data class, two instances with the same binaryID are equal and hash alike.
 */
data class DeleteBinaryMutation(
  val binaryID: String
) : Mutation<DeleteBinaryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    DeleteBinaryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteBinaryMutation_ResponseAdapter.Data.obj()

  /**
   * The CompiledField is built anew on every call, from the shared selections object and the
   * schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = `com`.galvoto.type.Mutation.type
  )
  .selections(DeleteBinaryMutationSelections.__root)
  .build()

  /**
   * The property is called deleteImage because it mirrors the field selected in the document, not
   * the operation name deleteBinary.
   */
  data class Data(
    val deleteImage: String?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "81a317b44eaacf71fb8baa89a518049670906327e6780853e205ce32f728d806"

    val OPERATION_DOCUMENT: String = "mutation deleteBinary(\$binaryID: String!) { deleteImage(assetId: \$binaryID) }"

    const val OPERATION_NAME: String = "deleteBinary"
  }
}

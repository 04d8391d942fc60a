/*
 * Describes a mutation that calls the server field requestNewPin for one identifier. The document
 * aliases that field as newValidationCode, so the reply key matches the Data property. Apollo
 * writes identifier through the variables adapter and parses the Boolean reply into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostNewValidationCodeMutation_ResponseAdapter
import com.galvoto.adapter.PostNewValidationCodeMutation_VariablesAdapter
import com.galvoto.selections.PostNewValidationCodeMutationSelections

/**
 * identifier fills the $identifier variable, which the document declares as String!.
 */
data class PostNewValidationCodeMutation(
  val identifier: String,
) : Mutation<PostNewValidationCodeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostNewValidationCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostNewValidationCodeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostNewValidationCodeMutationSelections.__root)
    .build()

  /**
   * Unlike the nullable results in the other mutations here, this Boolean is non-nullable, so Data
   * has no way to represent a missing value.
   */
  data class Data(
    val newValidationCode: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "d6f03d55827f9ffc6ad6ef97a2ecd7c841d872019a306c7179d880f0584ba34d"

    /**
     * The alias "newValidationCode: requestNewPin" makes the JSON reply use the key
     * newValidationCode. Renaming the alias without also renaming the Data property would break
     * the mapping between the two.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostNewValidationCode(${'$'}identifier: String!) { newValidationCode: requestNewPin(identifier: ${'$'}identifier) }"

    const val OPERATION_NAME: String = "PostNewValidationCode"
  }
}

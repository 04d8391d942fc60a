/*
 * Describes one GraphQL mutation that links an asset to an item by their two string ids and
 * returns a single string. The variables adapter writes both ids, and adapter() reads the scalar
 * result into Data. rootField() describes that one-field selection under the Mutation root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AttachArtworkMutation_ResponseAdapter
import com.galvoto.adapter.AttachArtworkMutation_VariablesAdapter
import com.galvoto.selections.AttachArtworkMutationSelections

/**
 * Both ids are required, matching String! in the document.
 */
data class AttachArtworkMutation(
  val itemId: String,
  val assetId: String,
) : Mutation<AttachArtworkMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AttachArtworkMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AttachArtworkMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(AttachArtworkMutationSelections.__root)
    .build()

  /**
   * attachArtwork is a plain nullable scalar, so it needs no nested class or fragment.
   */
  data class Data(
    val attachArtwork: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "c589d6b6dd1d8bbadd0963fd61093a1434af52bb54ec42bbae8444e73c55a4df"

    /**
     * The variables are declared as itemId then assetId, but the arguments list assetId first.
     * GraphQL binds arguments by name, so the order has no effect.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation attachArtwork(${'$'}itemId: String!, ${'$'}assetId: String!) { attachArtwork(assetId: ${'$'}assetId, itemId: ${'$'}itemId) }"

    const val OPERATION_NAME: String = "attachArtwork"
  }
}

/*
 * Describes one GraphQL mutation that sends an AssetInput and receives the stored asset's fields.
 * The client writes the single variable through serializeVariables, sends document() or the id()
 * string, and turns the JSON reply into Data through adapter(). rootField() exposes the same
 * selection tree, rooted at the schema's Mutation type, so the response can be walked field by
 * field, for example by Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AssetUpdateMutation_ResponseAdapter
import com.galvoto.adapter.AssetUpdateMutation_VariablesAdapter
import com.galvoto.fragment.AssetFragment
import com.galvoto.selections.AssetUpdateMutationSelections
import com.galvoto.type.AssetInput

/**
 * asset is the only variable. As a data class, two mutations built from equal AssetInput values
 * compare equal.
 */
data class AssetUpdateMutation(
  val asset: AssetInput,
) : Mutation<AssetUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AssetUpdateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AssetUpdateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(AssetUpdateMutationSelections.__root)
    .build()

  /**
   * upload is nullable because the schema field is nullable, so a null reply for it parses without
   * failing.
   */
  data class Data(
    val upload: Upload?,
  ) : Mutation.Data

  /**
   * __typename and the AssetFragment fields are read from the same JSON object; the fragment is
   * not a nested JSON key.
   */
  data class Upload(
    val __typename: String,
    val assetFragment: AssetFragment,
  )

  companion object {
    const val OPERATION_ID: String = "d757a392525cddd7245a02d996dff4e5cfbc515b319b3eb0a9dcc426ab812c9a"

    /**
     * ${'$'} inserts a literal dollar sign, because a bare one would start a Kotlin string
     * template. The text also carries AssetFragment and FileFragment so the server can resolve
     * both spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AssetUpdate(${'$'}asset: AssetInput!) { upload(asset: ${'$'}asset) { __typename ...AssetFragment } }  fragment AssetFragment on Asset { id file { __typename ...FileFragment } status error }  fragment FileFragment on File { name url size type contentType }"

    const val OPERATION_NAME: String = "AssetUpdate"
  }
}

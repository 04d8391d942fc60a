/*
 * Describes the getPreviewCartContract GraphQL query for one cart item. The two constructor
 * properties are the query variables. document(), id() and name() give the client the query text
 * and its fixed operation id, and serializeVariables writes the variables through the generated
 * variables adapter. adapter() and rootField() turn the JSON response into Data, which holds a
 * nullable contract preview whose fields come from ContractPreviewFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPreviewCartContractQuery_ResponseAdapter
import com.galvoto.adapter.GetPreviewCartContractQuery_VariablesAdapter
import com.galvoto.fragment.ContractPreviewFragment
import com.galvoto.selections.GetPreviewCartContractQuerySelections

/**
 * A preview for a cart item contract.
 */
data class GetPreviewCartContractQuery(
  val itemID: String,
  val parentItemId: Optional<String?> = Optional.Absent,
) : Query<GetPreviewCartContractQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Hands both variables to the generated variables adapter by passing this whole instance.
   * Optional.Absent keeps "not given" apart from an explicit null for parentItemId.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPreviewCartContractQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object into a Data instance.
   */
  override fun adapter(): Adapter<Data> = GetPreviewCartContractQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    )
    .selections(GetPreviewCartContractQuerySelections.__root)
    .build()
  }

  /**
   * previewCartItemContract is null when the server returns null for that field.
   */
  data class Data(
    val previewCartItemContract: PreviewCartItemContract?,
  ) : Query.Data

  /**
   * __typename is requested next to the fragment spread. The fragment's fields, withSample,
   * preview and features, are grouped into contractPreviewFragment.
   */
  data class PreviewCartItemContract(
    val __typename: String,
    val contractPreviewFragment: ContractPreviewFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "c2bb40a06565217860f57ccdef0a1eb84d5dd80bf1a197a42730b45ef9315459"

    const val OPERATION_NAME: String = "getPreviewCartContract"

    /**
     * ${'$'} produces a literal dollar sign, so Kotlin does not treat $itemID as string
     * interpolation. Both fragment definitions are appended because the query spreads
     * ContractPreviewFragment, which in turn spreads ContractFeatureFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query getPreviewCartContract(${'$'}itemID: String!, ${'$'}parentItemId: String) { previewCartItemContract(itemId: ${'$'}itemID, parentItemId: ${'$'}parentItemId) { __typename ...ContractPreviewFragment } }  fragment ContractFeatureFragment on ContractFeature { icon text }  fragment ContractPreviewFragment on Contract { withSample preview features { __typename ...ContractFeatureFragment } }"
  }
}

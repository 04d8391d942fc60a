/*
 * Builds a paged GraphQL query from a size and a page number and decodes its response into nested
 * nullable wrappers. The Apollo runtime reads id, document and name to identify the operation and
 * calls serializeVariables to write the two arguments. It then uses adapter and rootField to parse
 * the response along the member, assets, binaryAssets path. That path ends in a page fragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetBinaryAssetsQuery_ResponseAdapter
import com.galvoto.adapter.GetBinaryAssetsQuery_VariablesAdapter
import com.galvoto.fragment.PageBinaryAssetFragment
import com.galvoto.selections.GetBinaryAssetsQuerySelections

/**
 * As a data class, its equals and hashCode come from size and page, so a request for page 0 and
 * one for page 1 are distinct values.
 */
data class GetBinaryAssetsQuery(
  val size: Int,
  val page: Int,
) : Query<GetBinaryAssetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this instance to the generated variables adapter, which writes size and page into the
    // JSON variables.
    GetBinaryAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetBinaryAssetsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema Query type, with children
   * taken from the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetBinaryAssetsQuerySelections.__root).build()

  data class Data(
    val member: Member?,
  ) : Query.Data

  data class Member(
    val assets: Assets?,
  )

  data class Assets(
    val binaryAssets: BinaryAssets?,
  )

  /**
   * Holds __typename next to the fragment because the document asks for __typename before it
   * spreads PageBinaryAssetFragment.
   */
  data class BinaryAssets(
    val __typename: String,
    val pageBinaryAssetFragment: PageBinaryAssetFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "aedba8687542269a419ed244c75a2eb22dbf2e6622566368fecbc61b8b21d00f"

    /**
     * The text carries all three fragment definitions after the query, because the query spreads
     * PageBinaryAssetFragment and that fragment spreads the others.
     */
    val OPERATION_DOCUMENT: String =
        "query GetBinaryAssets(\$size: Int!, \$page: Int!) { member { assets { binaryAssets(size: \$size, page: \$page) { __typename ...PageBinaryAssetFragment } } } }  fragment BinaryFragment on Binary { assetId name url signedUrl size type contentType extension timestamp }  fragment BinaryAssetFragment on BinaryAsset { id file { __typename ...BinaryFragment } status error created }  fragment PageBinaryAssetFragment on Page_BinaryAsset { content { __typename ...BinaryAssetFragment } number numberOfElements last totalPages }"

    const val OPERATION_NAME: String = "GetBinaryAssets"
  }
}

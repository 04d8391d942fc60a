/*
 * Describes one GraphQL query that lists the current member's image assets one page at a time.
 * size and page are written as variables. adapter() parses the reply through member, assets and
 * imageAssets, the last of which wraps PageImageAssetFragment. Each image in the page carries
 * several fixed-size URLs and its dimensions. rootField() mirrors the tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetImageAssetsQuery_ResponseAdapter
import com.galvoto.adapter.GetImageAssetsQuery_VariablesAdapter
import com.galvoto.fragment.PageImageAssetFragment
import com.galvoto.selections.GetImageAssetsQuerySelections

/**
 * Both paging values are required, matching Int! in the document.
 */
data class GetImageAssetsQuery(
  val size: Int,
  val page: Int,
) : Query<GetImageAssetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetImageAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetImageAssetsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetImageAssetsQuerySelections.__root)
    .build()

  /**
   * member takes no argument in the document, so it resolves to the member making the request.
   */
  data class Data(
    val member: Member?,
  ) : Query.Data

  /**
   * Holds __typename and PageImageAssetFragment's fields, read from the same imageAssets object.
   */
  data class ImageAssets(
    val __typename: String,
    val pageImageAssetFragment: PageImageAssetFragment,
  )

  /**
   * A null imageAssets here ends the chain even when member and assets are present.
   */
  data class Assets(
    val imageAssets: ImageAssets?,
  )

  data class Member(
    val assets: Assets?,
  )

  companion object {
    const val OPERATION_ID: String = "be49dd5541ef69a99ffbf29cab4de862e896a6b9e04426610615a189feb9a91b"

    /**
     * Unlike the artwork fragment in other operations, ImageFragment also selects url and
     * extension. It reuses the same fitInUrl aliases, for example large at 800 by 800.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetImageAssets(${'$'}size: Int!, ${'$'}page: Int!) { member { assets { imageAssets(size: ${'$'}size, page: ${'$'}page) { __typename ...PageImageAssetFragment } } } }  fragment PageImageAssetFragment on Page_ImageAsset { content { __typename ...ImageAssetFragment } number numberOfElements last totalPages }  fragment ImageAssetFragment on ImageAsset { __typename id file { __typename ...ImageFragment } status error created }  fragment ImageFragment on Image { __typename small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) name url width height size type contentType assetId extension }"

    const val OPERATION_NAME: String = "GetImageAssets"
  }
}

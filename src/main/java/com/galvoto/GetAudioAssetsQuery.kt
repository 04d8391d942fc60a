/*
 * Describes one GraphQL query that lists the current member's audio assets one page at a time,
 * optionally filtered by file extension. The variables adapter writes extension, size and page.
 * adapter() parses the reply through three nullable levels: member, assets and audioAssets. The
 * last of these wraps PageAudioAssetFragment, whose content items carry file details and signed
 * URLs. rootField() mirrors the tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAudioAssetsQuery_ResponseAdapter
import com.galvoto.adapter.GetAudioAssetsQuery_VariablesAdapter
import com.galvoto.fragment.PageAudioAssetFragment
import com.galvoto.selections.GetAudioAssetsQuerySelections

/**
 * extension defaults to Optional.Absent, which lets the variable be left out entirely. That is
 * distinct from Optional.Present(null), which sends an explicit null. size and page are required.
 */
data class GetAudioAssetsQuery(
  val extension: Optional<String?> = Optional.Absent,
  val size: Int,
  val page: Int,
) : Query<GetAudioAssetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAudioAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAudioAssetsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetAudioAssetsQuerySelections.__root)
    .build()

  /**
   * member has no argument in the document, so it resolves to whichever member the request is made
   * as.
   */
  data class Data(
    val member: Member?,
  ) : Query.Data

  /**
   * Holds __typename and PageAudioAssetFragment's fields, read from the same audioAssets object.
   */
  data class AudioAssets(
    val __typename: String,
    val pageAudioAssetFragment: PageAudioAssetFragment,
  )

  /**
   * Each level of nesting is nullable, so a null at member, assets or audioAssets stops the chain.
   */
  data class Assets(
    val audioAssets: AudioAssets?,
  )

  data class Member(
    val assets: Assets?,
  )

  companion object {
    const val OPERATION_ID: String = "5e8be6419dbf6bbc1b06860fa688cf1c4e36e86d61e42b117a6d32cff3cce87d"

    /**
     * extension is declared as a nullable String with no "!", unlike size and page, which matches
     * the Optional property.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetAudioAssets(${'$'}extension: String, ${'$'}size: Int!, ${'$'}page: Int!) { member { assets { audioAssets(extension: ${'$'}extension, size: ${'$'}size, page: ${'$'}page) { __typename ...PageAudioAssetFragment } } } }  fragment PageAudioAssetFragment on Page_AudioAsset { content { __typename ...AudioAssetFragment } number numberOfElements last totalPages }  fragment AudioAssetFragment on AudioAsset { id file { __typename ...AudioFragment } status error created signedUrl }  fragment AudioFragment on Audio { assetId name url signedUrl size type contentType duration extension timestamp }"

    const val OPERATION_NAME: String = "GetAudioAssets"
  }
}

/*
 * Describes one GraphQL query for the Apollo Kotlin runtime that fetches one page of fans for a
 * sound kit. The id, page and size fields are written as request variables by the variables
 * adapter. The JSON reply is read by the response adapter into Data, SoundKit and Fans. rootField
 * ties the generated selections to the schema's Query type. Fans holds the page content only
 * through PageFanFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.GetSoundKitFansQuery_ResponseAdapter
import com.galvoto.adapter.GetSoundKitFansQuery_VariablesAdapter
import com.galvoto.fragment.PageFanFragment
import com.galvoto.selections.GetSoundKitFansQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class GetSoundKitFansQuery(
  val id: String,
  val page: Int,
  val size: Int,
) : Query<GetSoundKitFansQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter, so id, page and size are read from the
   * constructor fields.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetSoundKitFansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetSoundKitFansQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galvoto.type.Query.type).selections(GetSoundKitFansQuerySelections.__root).build()

  /**
   * soundKit is nullable, so a reply with a null soundKit still parses into Data.
   */
  data class Data(
    val soundKit: SoundKit?,
  ) : Query.Data

  data class SoundKit(
    val fans: Fans?,
  )

  /**
   * __typename comes before the fragment, in the same order the document requests it.
   */
  data class Fans(
    val __typename: String,
    val pageFanFragment: PageFanFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "736b85f7c7fc50471bd02f699185f99c04e763faec3f6186a4038215d977a210"

    const val OPERATION_NAME: String = "GetSoundKitFans"

    /**
     * The fan actions are fixed to LIKE and REPOST in the text and are not variables, so only id,
     * page and size vary per request.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSoundKitFans(\$id: String!, \$page: Int!, \$size: Int!) { soundKit(id: \$id) { fans(actions: [LIKE,REPOST], page: \$page, size: \$size) { __typename ...PageFanFragment } } }  fragment FanActionFragment on FanAction { action timestamp }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment FanFragment on Fan { actions { __typename ...FanActionFragment } profile { __typename ...SimpleProfileFragment } }  fragment PageFanFragment on Page_Fan { first last number numberOfElements size totalElements totalPages content { __typename ...FanFragment } }"
  }
}

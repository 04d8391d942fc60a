/*
 * Describes one GraphQL query that loads a page of an album's fans: the profiles that acted on the
 * album, with each action and its timestamp. The album id, page and size are written as variables.
 * The reply is parsed into Data, then Album, then Fans, which wraps PageFanFragment. rootField()
 * mirrors this tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAlbumFansQuery_ResponseAdapter
import com.galvoto.adapter.GetAlbumFansQuery_VariablesAdapter
import com.galvoto.fragment.PageFanFragment
import com.galvoto.selections.GetAlbumFansQuerySelections

/**
 * The property id is the album id sent as a variable. It is separate from the method id(), which
 * the class also defines; Kotlin allows both because one is a property and the other a function.
 */
data class GetAlbumFansQuery(
  val id: String,
  val page: Int,
  val size: Int,
) : Query<GetAlbumFansQuery.Data> {
  /**
   * Returns the operation's identifier, never the album id held in the id property.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAlbumFansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAlbumFansQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetAlbumFansQuerySelections.__root)
    .build()

  data class Data(
    val album: Album?,
  ) : Query.Data

  /**
   * fans is nullable independently of album, so a found album can still have no fans page.
   */
  data class Album(
    val fans: Fans?,
  )

  /**
   * Holds __typename and PageFanFragment's fields, both read from the same fans object.
   */
  data class Fans(
    val __typename: String,
    val pageFanFragment: PageFanFragment,
  )

  companion object {
    const val OPERATION_ID: String = "e7e8cacd5634b181ac5a26243ed7ee6688977e16d53cad7b98c7c38601a9959d"

    /**
     * The fan actions are fixed to LIKE and REPOST in the text; only page and size vary per call.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetAlbumFans(${'$'}id: String!, ${'$'}page: Int!, ${'$'}size: Int!) { album(id: ${'$'}id) { fans(actions: [LIKE,REPOST], page: ${'$'}page, size: ${'$'}size) { __typename ...PageFanFragment } } }  fragment FanActionFragment on FanAction { action timestamp }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment FanFragment on Fan { actions { __typename ...FanActionFragment } profile { __typename ...SimpleProfileFragment } }  fragment PageFanFragment on Page_Fan { first last number numberOfElements size totalElements totalPages content { __typename ...FanFragment } }"

    const val OPERATION_NAME: String = "GetAlbumFans"
  }
}

/*
 * Defines a GraphQL query that fetches one page of a track's fans through the Apollo Kotlin
 * runtime. The runtime sends the text from document() or the value from id(), calls
 * serializeVariables to write id, page and size, and parses the reply with adapter() into the
 * nested Data, Track and Fans classes. rootField links the root selection set to the schema's
 * Query type so the response can be matched against it.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetTrackFansQuery_ResponseAdapter
import com.galvoto.adapter.GetTrackFansQuery_VariablesAdapter
import com.galvoto.fragment.PageFanFragment
import com.galvoto.selections.GetTrackFansQuerySelections

/**
 * Because this is a data class, two queries with equal id, page and size are equal, so the
 * variables alone tell requests apart.
 */
data class GetTrackFansQuery(
  public val id: String,
  public val page: Int,
  public val size: Int,
) : Query<GetTrackFansQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole instance to the variables adapter, which writes its variables as JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetTrackFansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTrackFansQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.Companion.type
  )
      .selections(
        selections = GetTrackFansQuerySelections.__root
      )
      .build()

  /**
   * The track is nullable, and so are its fans, so callers must check both levels before reading a
   * page.
   */
  public data class Data(
    public val track: Track?,
  ) : Query.Data

  public data class Track(
    public val fans: Fans?,
  )

  /**
   * Only __typename is stored here directly; the paging fields and the content list live in
   * PageFanFragment.
   */
  public data class Fans(
    public val __typename: String,
    public val pageFanFragment: PageFanFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a70f3e7a923aa18522f1bdc8af86bc368002030cba5a45b51df0c1ec6b50f1bb"

    /**
     * Computed by a getter on each read. The ${'$'} template gives a literal dollar sign for the
     * GraphQL variable names. The fans field is fixed to the LIKE and REPOST actions, while page
     * and size come from the variables.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetTrackFans(${'$'}id: String!, ${'$'}page: Int!, ${'$'}size: Int!) { track(id: ${'$'}id) { fans(actions: [LIKE,REPOST], page: ${'$'}page, size: ${'$'}size) { __typename ...PageFanFragment } } }  fragment FanActionFragment on FanAction { action timestamp }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment FanFragment on Fan { actions { __typename ...FanActionFragment } profile { __typename ...SimpleProfileFragment } }  fragment PageFanFragment on Page_Fan { first last number numberOfElements size totalElements totalPages content { __typename ...FanFragment } }"

    public const val OPERATION_NAME: String = "GetTrackFans"
  }
}

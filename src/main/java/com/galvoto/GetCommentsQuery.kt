/*
 * Describes the GetComments GraphQL query, which lists the comments on one item a page at a time.
 * serializeVariables passes the item id, page number and page size from the constructor to
 * GetCommentsQuery_VariablesAdapter, which writes them as variables. The Data adapter reads the
 * reply into listComments, whose payload is PageCommentFrament: paging metadata plus a content
 * list of CommentFragment entries. Two instances are equal only when all three arguments match.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCommentsQuery_ResponseAdapter
import com.galvoto.adapter.GetCommentsQuery_VariablesAdapter
import com.galvoto.fragment.PageCommentFrament
import com.galvoto.selections.GetCommentsQuerySelections
import java.io.IOException

/**
 * No range checks are made here. Any Int, including zero or a negative value, is sent to the
 * server unchanged as size or page.
 */
data class GetCommentsQuery(
  val id: String,
  val size: Int,
  val page: Int
) : Query<GetCommentsQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "af0b220c5d7a74b931f25424283e86c6ce90decedf2d50f142f41e7332ac41dc"

    /**
     * The id variable is bound to the itemId argument, and page and size are passed to arguments
     * of the same names. The fragment definitions repeat those in GetCommentQuery and add
     * PageCommentFrament, because each fragment used must be defined in the same document. Fields
     * such as totalPages, number and last let a caller see where the returned page falls in the
     * full list.
     */
    val OPERATION_DOCUMENT: String = "query GetComments(${'$'}id: String!, ${'$'}size: Int!, ${'$'}page: Int!) { listComments(itemId: ${'$'}id, page: ${'$'}page, size: ${'$'}size) { __typename ...PageCommentFrament } }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment ProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } socialInteractions(actions: [FOLLOW]) activities { __typename ...ActivitiesFragment } profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } }  fragment CommentFragment on Comment { activities { __typename ...ActivitiesFragment } created edited id socialInteractions(actions: [LIKE]) itemId memberId modified profile { __typename ...ProfileFragment } text }  fragment PageCommentFrament on Page_Comment { first last number numberOfElements size totalElements totalPages content { __typename ...CommentFragment } }"

    const val OPERATION_NAME: String = "GetComments"
  }

  override fun document(): String = OPERATION_DOCUMENT

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    return GetCommentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCommentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.galvoto.type.Query.type)
      .selections(GetCommentsQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * listComments is nullable, so callers must handle a reply that contains no page.
   */
  data class Data(
    val listComments: ListComments?
  ) : Query.Data

  data class ListComments(
    val __typename: String,
    val pageCommentFrament: PageCommentFrament
  )
}

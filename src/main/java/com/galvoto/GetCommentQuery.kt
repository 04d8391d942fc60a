/*
 * Describes the GetComment GraphQL query, which fetches one comment by id along with its activity
 * counters, like interaction and author profile. serializeVariables passes the id constructor
 * argument to GetCommentQuery_VariablesAdapter, which writes it into the request variables. The
 * Data adapter reads the reply into a nullable getComment field whose payload is CommentFragment.
 * Because this is a data class, two instances with the same id are equal.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCommentQuery_ResponseAdapter
import com.galvoto.adapter.GetCommentQuery_VariablesAdapter
import com.galvoto.fragment.CommentFragment
import com.galvoto.selections.GetCommentQuerySelections
import java.io.IOException

data class GetCommentQuery(
  val id: String
) : Query<GetCommentQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "77bbc19a52f703c3b6cb456338a7f2aac31122dc5dff205731e2dddbde8ad9b1"

    /**
     * Every fragment that CommentFragment reaches, directly or through ProfileFragment, is defined
     * in this one text, because GraphQL requires each named fragment to be defined in the same
     * document. The ${'$'} template writes a literal dollar sign for the variable. Image URLs are
     * requested at fixed sizes through aliases, for example small at 240 by 240 and large at 800
     * by 800.
     */
    val OPERATION_DOCUMENT: String = "query GetComment(${'$'}id: String!) { getComment(id: ${'$'}id) { __typename ...CommentFragment } }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment ProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } socialInteractions(actions: [FOLLOW]) activities { __typename ...ActivitiesFragment } profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } }  fragment CommentFragment on Comment { activities { __typename ...ActivitiesFragment } created edited id socialInteractions(actions: [LIKE]) itemId memberId modified profile { __typename ...ProfileFragment } text }"

    const val OPERATION_NAME: String = "GetComment"
  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The IOException declaration covers a failure from the JsonWriter while the id is being
   * written.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    return GetCommentQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCommentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", type = com.galvoto.type.Query.type)
      .selections(GetCommentQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The schema allows getComment to be null, so callers must handle a reply that contains no
   * comment.
   */
  data class Data(
    val getComment: GetComment?
  ) : Query.Data

  data class GetComment(
    val __typename: String,
    val commentFragment: CommentFragment
  )
}

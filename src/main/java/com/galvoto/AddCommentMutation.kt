/*
 * Sends a new comment as a CommentInput and reads back the stored comment. The variables adapter
 * writes the input object as the $comment variable. The response adapter parses the reply into
 * Data, whose addComment is null when the server returns none. Otherwise it is an AddComment
 * carrying the typename and the CommentFragment fields.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AddCommentMutation_ResponseAdapter
import com.galvoto.adapter.AddCommentMutation_VariablesAdapter
import com.galvoto.fragment.CommentFragment
import com.galvoto.selections.AddCommentMutationSelections
import com.galvoto.type.CommentInput

data class AddCommentMutation(
  val comment: CommentInput,
) : Mutation<AddCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddCommentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<AddCommentMutation.Data> =
      AddCommentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Mutation.type
      ).selections(
        selections = AddCommentMutationSelections.__root
      ).build()

  data class Data(
    val addComment: AddComment?,
  ) : Mutation.Data

  /**
   * The fragment fields are read from the same JSON object as __typename, so commentFragment
   * groups the comment's own fields rather than a nested key. Comment likes come from
   * socialInteractions with LIKE, while the nested profile asks the same field with FOLLOW.
   */
  data class AddComment(
    val __typename: String,
    val commentFragment: CommentFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "44952f728d0b6fae3774b1415dacd0bc502973c3274d26e4efe466f9debfe008"

    /**
     * The text defines every fragment reached from CommentFragment, directly or through
     * ProfileFragment, because GraphQL requires each spread fragment to be defined in the same
     * request; dropping one makes the request invalid. For example, ArtworkFragment aliases
     * fitInUrl from 240 by 240 as small up to 1200 by 1200 as extraLarge, and keepAspectRatio
     * passes only a width of 1200.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addComment(${'$'}comment: CommentInput!) { addComment(comment: ${'$'}comment) { __typename ...CommentFragment } }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment ProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } socialInteractions(actions: [FOLLOW]) activities { __typename ...ActivitiesFragment } profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } }  fragment CommentFragment on Comment { activities { __typename ...ActivitiesFragment } created edited id socialInteractions(actions: [LIKE]) itemId memberId modified profile { __typename ...ProfileFragment } text }"

    const val OPERATION_NAME: String = "addComment"
  }
}

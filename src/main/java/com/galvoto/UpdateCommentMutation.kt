/*
 * Models a GraphQL mutation that edits a comment's text by its id and reads back the updated
 * comment. The Apollo runtime calls serializeVariables to write id and text as the JSON variables
 * object, then sends the document or the id. It parses the reply with adapter() into Data, whose
 * updateComment holds the returned typename and CommentFragment. rootField gives the selection
 * tree under the schema's Mutation type for the runtime's use of the result.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UpdateCommentMutation_ResponseAdapter
import com.galvoto.adapter.UpdateCommentMutation_VariablesAdapter
import com.galvoto.fragment.CommentFragment
import com.galvoto.selections.UpdateCommentMutationSelections

/**
 * Both properties are non-null, matching the String! variables the document declares; as a data
 * class, two instances with equal id and text compare equal.
 */
data class UpdateCommentMutation(
    val id: String,
    val text: String,
) : Mutation<UpdateCommentMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes this instance's id and text as the JSON variables that fill $id
   * and $text in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    UpdateCommentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated field adapter so it reads a whole JSON object, producing the typed
   * Data for the response's data field.
   */
  override fun adapter(): Adapter<Data> = UpdateCommentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(UpdateCommentMutationSelections.__root)
  .build()

  /**
   * updateComment is nullable, so a reply whose updateComment is null parses without error and
   * callers must handle the null.
   */
  data class Data(
    val updateComment: UpdateComment?,
  ) : Mutation.Data

  /**
   * The document asks for __typename next to the fragment spread; the fragment's fields are kept
   * together in commentFragment rather than flattened here.
   */
  data class UpdateComment(
    val __typename: String,
    val commentFragment: CommentFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "33a08ca33b7b042736db20780861ed4d8d68629627d58f82791dcf6d120d16e4"

    /**
     * The text holds the mutation plus every fragment it reaches: CommentFragment pulls in
     * ActivitiesFragment and ProfileFragment, and ProfileFragment pulls in the artwork, social
     * link and both stats fragments, so dropping one leaves a spread with no definition.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation updateComment(${'$'}id: String!, ${'$'}text: String!) { updateComment(id: ${'$'}id, text: ${'$'}text) { __typename ...CommentFragment } }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment ProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } socialInteractions(actions: [FOLLOW]) activities { __typename ...ActivitiesFragment } profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } }  fragment CommentFragment on Comment { activities { __typename ...ActivitiesFragment } created edited id socialInteractions(actions: [LIKE]) itemId memberId modified profile { __typename ...ProfileFragment } text }"

    const val OPERATION_NAME: String = "updateComment"
  }
}

/*
 * Describes one GraphQL query that looks up a public profile by username and loads its details
 * through ProfileDetailsFragment. That fragment covers the avatar, social links, activities,
 * social and inventory stats, and profile URLs. The username is written as the only variable.
 * adapter() parses the reply into Data, and rootField() mirrors the tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetProfileDetailsByUsernameQuery_ResponseAdapter
import com.galvoto.adapter.GetProfileDetailsByUsernameQuery_VariablesAdapter
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.selections.GetProfileDetailsByUsernameQuerySelections

/**
 * username is required, matching String! in the document.
 */
data class GetProfileDetailsByUsernameQuery(
  val username: String,
) : Query<GetProfileDetailsByUsernameQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetProfileDetailsByUsernameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetProfileDetailsByUsernameQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetProfileDetailsByUsernameQuerySelections.__root)
    .build()

  /**
   * profileByUsername is nullable, so an unknown username can yield null instead of a parse
   * failure.
   */
  data class Data(
    val profileByUsername: ProfileByUsername?,
  ) : Query.Data

  /**
   * Holds __typename and ProfileDetailsFragment's fields, read from the same profile object.
   */
  data class ProfileByUsername(
    val __typename: String,
    val profileDetailsFragment: ProfileDetailsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "5b9503f9552624fd1b2bd8bd98493f387144ba1b61849b8f5e6f4dfbc9c2a883"

    /**
     * socialInteractions is fixed to FOLLOW here, unlike the track query, which also asks for LIKE
     * and REPOST. The avatar reuses ArtworkFragment's image size aliases.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetProfileDetailsByUsername(${'$'}username: String!) { profileByUsername(username: ${'$'}username) { __typename ...ProfileDetailsFragment } }  fragment ProfileDetailsFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } activities { __typename ...ActivitiesFragment } achievements socialInteractions(actions: [FOLLOW]) profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } urls { __typename ...MemberUrlsFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment MemberUrlsFragment on MemberUrls { marketplaceUrl proPageUrl }"

    const val OPERATION_NAME: String = "GetProfileDetailsByUsername"
  }
}

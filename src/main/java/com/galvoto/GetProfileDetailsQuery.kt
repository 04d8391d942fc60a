/*
 * Defines a GraphQL query that fetches one profile by member id for the Apollo runtime. The
 * runtime writes the id variable through serializeVariables, sends document() or the id() key, and
 * decodes the reply through adapter() into Data, whose Profile wraps the fields of
 * ProfileDetailsFragment. rootField() gives the same selection tree, under the root data field, as
 * a compiled structure.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetProfileDetailsQuery_ResponseAdapter
import com.galvoto.adapter.GetProfileDetailsQuery_VariablesAdapter
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.selections.GetProfileDetailsQuerySelections

data class GetProfileDetailsQuery(
  val id: String
) : Query<GetProfileDetailsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's id through the generated variables adapter, so this field must stay
    // in step with the $id declared in OPERATION_DOCUMENT.
    GetProfileDetailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetProfileDetailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    )
    .selections(selections = GetProfileDetailsQuerySelections.__root)
    .build()

  data class Data(
    val profile: Profile?
  ) : Query.Data

  data class Profile(
    val __typename: String,
    val profileDetailsFragment: ProfileDetailsFragment
  )

  companion object {
    const val OPERATION_ID: String = "d3b607698a79e16f5d2a90c3c4df2e4c324ce724eac5b35a07d60cc734ad1530"

    /**
     * Holds every fragment the query spreads, including nested ones such as ArtworkFragment used
     * by avatar, because a ...Name spread resolves only within the same document; the \$ escape
     * stops Kotlin from reading $id as a template.
     */
    val OPERATION_DOCUMENT: String =
        "query GetProfileDetails(\$id: String!) { profile(memberId: \$id) { __typename ...ProfileDetailsFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SocialLinkFragment on SocialLink { profileName link network friendlyName }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment ProfileSocialStatsFragment on ProfileSocialStats { followed following }  fragment ProfileInventoryStatsFragment on ProfileInventoryStats { tracks }  fragment MemberUrlsFragment on MemberUrls { marketplaceUrl proPageUrl }  fragment ProfileDetailsFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges socialLinks { __typename ...SocialLinkFragment } activities { __typename ...ActivitiesFragment } achievements socialInteractions(actions: [FOLLOW]) profileSocialStats { __typename ...ProfileSocialStatsFragment } profileInventoryStats { __typename ...ProfileInventoryStatsFragment } urls { __typename ...MemberUrlsFragment } }"

    const val OPERATION_NAME: String = "GetProfileDetails"
  }
}

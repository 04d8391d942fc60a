/*
 * Describes the updateMfa mutation, which takes a password and an MfaType, in the form Apollo
 * Kotlin needs to send the request and parse the reply. Apollo writes both values through the
 * variables adapter and parses the reply into Data, where the member comes back as __typename plus
 * AccountUserFragment. That fragment selects a different set from FullUserFragment: plain name
 * details without addresses, plus artist and feature data. Through nested fragments it reaches
 * Spotify and Apple artist data, track pricing as money amounts, and country flags.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostUpdateMFAMutation_ResponseAdapter
import com.galvoto.adapter.PostUpdateMFAMutation_VariablesAdapter
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.selections.PostUpdateMFAMutationSelections
import com.galvoto.type.MfaType

/**
 * type uses the generated MfaType enum, which the document declares as MfaType!. password is
 * declared as String!.
 */
data class PostUpdateMFAMutation(
  val password: String,
  val type: MfaType,
) : Mutation<PostUpdateMFAMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes password and type from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostUpdateMFAMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostUpdateMFAMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostUpdateMFAMutationSelections.__root)
    .build()

  /**
   * This value is null when the server returns null for updateMfa.
   */
  data class Data(
    val updateMfa: UpdateMfa?,
  ) : Mutation.Data

  /**
   * Holds __typename with AccountUserFragment rather than FullUserFragment, so the member data
   * here includes artist and feature fields.
   */
  data class UpdateMfa(
    val __typename: String,
    val accountUserFragment: AccountUserFragment,
  )

  companion object {
    const val OPERATION_ID: String = "2960968c03559b6b72e35ccdd965ca30406ec4c96914088dc6bbcb5e3aa50e63"

    /**
     * In CountryFragment, flagUrl is aliased three times with different sizes (64x32, 128x64,
     * 256x128), all using resizeMode contain. ArtistFragment brings in MoneyAmountFragment for
     * trackPricingList and SpotifyImageFragment for artist images. Each fragment the operation
     * references must appear in this text for the server to accept it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostUpdateMFA(${'$'}password: String!, ${'$'}type: MfaType!) { updateMfa(password: ${'$'}password, type: ${'$'}type) { __typename ...AccountUserFragment } }  fragment AccountUserFragment on Member { __typename ...UserFragment details { __typename ...UserDetailsFragment } account { __typename ...AccountFragment } artist { __typename ...ArtistFragment } config { __typename ...UserConfigFragment } feature { __typename ...UserFeatureFragment } }  fragment UserFragment on Member { id v2Id profile { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges ipiNumber proSociety } }  fragment UserDetailsFragment on Details { firstName lastName fullName }  fragment AccountFragment on Account { username mfaType email phoneNumber { __typename ...PhoneFragment } verified role status subscriptionPlan subscriptions canAddCollab paymentAccount { paypal { connected } stripe { connected } } preferences { __typename ...AccountPreferencesFragment } voloco { id } }  fragment ArtistFragment on Artist { __typename name label { __typename name } bio genre languages spotifyArtist { __typename ...SpotifyArtistFragment } appleArtist { __typename ...AppleMusicArtistFragment } trackPricingList { __typename ...MoneyAmountFragment } }  fragment UserConfigFragment on Config { abFeature abFeatureOptInOut }  fragment UserFeatureFragment on Feature { __typename beatsId distribution }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment PhoneFragment on PhoneNumber { country { __typename ...CountryFragment } countryCode fullNumber localNumber }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment SpotifyArtistFragment on SpotifyArtist { __typename name uri url images { __typename ...SpotifyImageFragment } }  fragment AppleMusicArtistFragment on AppleArtist { __typename id attributes { __typename name } }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }  fragment SpotifyImageFragment on SpotifyImage { __typename url width height }"

    const val OPERATION_NAME: String = "PostUpdateMFA"
  }
}

/*
 * Describes a GraphQL subscription that takes a token and receives member data shaped by
 * SubscriptionAccountUserFragment. Its lifecycle matches the mutation's: the token is written as
 * the only variable, the document or id identifies the operation, and each incoming payload is
 * parsed into Data by the response adapter. Data wraps a nullable subscribeMember whose fields sit
 * in the fragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UserSubscription_ResponseAdapter
import com.galvoto.adapter.UserSubscription_VariablesAdapter
import com.galvoto.fragment.SubscriptionAccountUserFragment
import com.galvoto.selections.UserSubscriptionSelections

/**
 * The token is the only variable; two subscriptions with the same token are equal as data classes.
 */
data class UserSubscription(
  val token: String,
) : Subscription<UserSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Only the token is written, through the variables adapter, with customScalarAdapters passed
   * along untouched.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UserSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Each event is read as a JSON object into Data using the wrapped response adapter.
   */
  override fun adapter(): Adapter<Data> = UserSubscription_ResponseAdapter.Data.obj()

  /**
   * The schema's Subscription type is qualified in full because the bare name Subscription refers
   * to the imported Apollo interface.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Subscription.type
    ).selections(UserSubscriptionSelections.__root).build()

  /**
   * subscribeMember is nullable, so an event may carry no member and must be checked before use.
   */
  data class Data(
    val subscribeMember: SubscribeMember?,
  ) : Subscription.Data

  /**
   * __typename is requested next to the fragment spread, and all member fields are grouped under
   * subscriptionAccountUserFragment.
   */
  data class SubscribeMember(
    val __typename: String,
    val subscriptionAccountUserFragment: SubscriptionAccountUserFragment,
  )

  companion object {
    /**
     * Returned by id(), so the operation can be named without sending the whole document.
     */
    const val OPERATION_ID: String =
        "d45c7856263eed4b298d4a2268c23756c59ddcca97c265c31a5b1877ac5ee12d"

    /**
     * Must stay equal to the name after the subscription keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UserSubscription"

    /**
     * ${'$'} keeps $token literal for GraphQL; the text includes every fragment
     * SubscriptionAccountUserFragment uses, and CountryFragment aliases flagUrl at three sizes,
     * 64x32, 128x64 and 256x128.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "subscription UserSubscription(${'$'}token: String!) { subscribeMember(token: ${'$'}token) { __typename ...SubscriptionAccountUserFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment UserFragment on Member { id v2Id profile { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges ipiNumber proSociety } }  fragment UserDetailsFragment on Details { firstName lastName fullName }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }  fragment PhoneFragment on PhoneNumber { country { __typename ...CountryFragment } countryCode fullNumber localNumber }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment AccountFragment on Account { username mfaType email phoneNumber { __typename ...PhoneFragment } verified role status subscriptionPlan subscriptions canAddCollab paymentAccount { paypal { connected } stripe { connected } } preferences { __typename ...AccountPreferencesFragment } voloco { id } }  fragment UserConfigFragment on Config { abFeature abFeatureOptInOut }  fragment SubscriptionAccountUserFragment on Member { __typename ...UserFragment details { __typename ...UserDetailsFragment } account { __typename ...AccountFragment } config { __typename ...UserConfigFragment } }"
  }
}

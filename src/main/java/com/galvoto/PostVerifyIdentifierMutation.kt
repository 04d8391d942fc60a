/*
 * Sends an identifier and a pin to the verifyIdentifierUpdate mutation for the Apollo Kotlin
 * runtime. Both values leave through the variables adapter in serializeVariables, and the reply
 * goes through the response adapter returned by adapter into Data. The document calls
 * verifyIdentifierUpdate under the alias verifyIdentifier, so the JSON key and the Data property
 * share that name. The member it returns is read through FullUserFragment. rootField mirrors the
 * same selections as a compiled tree under the Mutation type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostVerifyIdentifierMutation_ResponseAdapter
import com.galvoto.adapter.PostVerifyIdentifierMutation_VariablesAdapter
import com.galvoto.fragment.FullUserFragment
import com.galvoto.selections.PostVerifyIdentifierMutationSelections

data class PostVerifyIdentifierMutation(
  val identifier: String,
  val pin: String,
) : Mutation<PostVerifyIdentifierMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostVerifyIdentifierMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object, which here is
   * the data member of the reply.
   */
  override fun adapter(): Adapter<Data> = PostVerifyIdentifierMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostVerifyIdentifierMutationSelections.__root)
    .build()

  /**
   * verifyIdentifier is nullable, so a reply that carries no member leaves it null and callers
   * must check it before reading fullUserFragment.
   */
  data class Data(
    val verifyIdentifier: VerifyIdentifier?,
  ) : Mutation.Data

  /**
   * __typename is read next to the fragment so the concrete type that came back is known;
   * FullUserFragment itself is declared on Member.
   */
  data class VerifyIdentifier(
    val __typename: String,
    val fullUserFragment: FullUserFragment,
  )

  companion object {
    const val OPERATION_ID: String = "9237f5e84cd0917655161e644458122fc59ef86c0083301e7cec9d18b78d3419"

    /**
     * The getter rebuilds this text on every read. Its fragments nest: FullUserFragment pulls in
     * UserFragment, FullUserDetailsFragment, AccountFragment and UserConfigFragment. Those in turn
     * pull in ArtworkFragment, AddressFragment, PhoneFragment, AccountPreferencesFragment and
     * CountryFragment. CountryFragment asks flagUrl for three sizes, for example flagSmallUrl at
     * 64 by 32, each with resizeMode contain.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostVerifyIdentifier(${'$'}identifier: String!, ${'$'}pin: String!) { verifyIdentifier: verifyIdentifierUpdate(identifier: ${'$'}identifier, pin: ${'$'}pin) { __typename ...FullUserFragment } }  fragment FullUserFragment on Member { __typename ...UserFragment details { __typename ...FullUserDetailsFragment } account { __typename ...AccountFragment } config { __typename ...UserConfigFragment } }  fragment UserFragment on Member { id v2Id profile { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges ipiNumber proSociety } }  fragment FullUserDetailsFragment on Details { billingAddress: addresses(type: BILLING) { __typename ...AddressFragment } shippingAddress: addresses(type: SHIPPING) { __typename ...AddressFragment } firstName lastName fullName }  fragment AccountFragment on Account { username mfaType email phoneNumber { __typename ...PhoneFragment } verified role status subscriptionPlan subscriptions canAddCollab paymentAccount { paypal { connected } stripe { connected } } preferences { __typename ...AccountPreferencesFragment } voloco { id } }  fragment UserConfigFragment on Config { abFeature abFeatureOptInOut }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment PhoneFragment on PhoneNumber { country { __typename ...CountryFragment } countryCode fullNumber localNumber }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }"

    const val OPERATION_NAME: String = "PostVerifyIdentifier"
  }
}

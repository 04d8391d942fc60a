/*
 * Describes a mutation that sends an address, a list of address types and a terms-and-conditions
 * input to the server field updateAddressDsaCompliant. The document aliases that field as
 * updateAddress, so the reply key matches Data. Apollo writes the three properties as variables
 * through the variables adapter. It parses the reply into Data, where the member comes back as
 * __typename plus FullUserFragment. That fragment in turn pulls in the user profile, both
 * addresses, account, phone, preferences and config through nested fragments listed after the
 * operation in the document text.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostUpdateAddressMutation_ResponseAdapter
import com.galvoto.adapter.PostUpdateAddressMutation_VariablesAdapter
import com.galvoto.fragment.FullUserFragment
import com.galvoto.selections.PostUpdateAddressMutationSelections
import com.galvoto.type.AddressInput
import com.galvoto.type.AddressType
import com.galvoto.type.ExposedAccountBillingTermsAndConditionsInput

/**
 * All three properties are sent as variables. The document declares them non-null, and types must
 * be a non-null list of non-null AddressType values ([AddressType!]!).
 */
data class PostUpdateAddressMutation(
  val address: AddressInput,
  val types: List<AddressType>,
  val termsAndConditions: ExposedAccountBillingTermsAndConditionsInput,
) : Mutation<PostUpdateAddressMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes address, types and termsAndConditions from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostUpdateAddressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostUpdateAddressMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostUpdateAddressMutationSelections.__root)
    .build()

  /**
   * Named updateAddress because of the alias in the document, not because of the server field's
   * own name. It is null when the server returns null.
   */
  data class Data(
    val updateAddress: UpdateAddress?,
  ) : Mutation.Data

  /**
   * Holds __typename next to FullUserFragment, the member data selected in the document.
   */
  data class UpdateAddress(
    val __typename: String,
    val fullUserFragment: FullUserFragment,
  )

  companion object {
    const val OPERATION_ID: String = "2dab88b73712eef6677b1e29e9d99356d045bcf07322aeb0f8818e5e4db1dc45"

    /**
     * Inside FullUserDetailsFragment the document requests addresses twice, with type BILLING and
     * with type SHIPPING. GraphQL requires aliases to request the same field with different
     * arguments, hence billingAddress and shippingAddress. Likewise ArtworkFragment asks fitInUrl
     * for 240x240, 400x400, 800x800 and 1200x1200 as small, medium, large and extraLarge, plus
     * keepAspectRatio with only width 1200.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostUpdateAddress(${'$'}address: AddressInput!, ${'$'}types: [AddressType!]!, ${'$'}termsAndConditions: ExposedAccountBillingTermsAndConditionsInput!) { updateAddress: updateAddressDsaCompliant(address: ${'$'}address, types: ${'$'}types, termsAndConditions: ${'$'}termsAndConditions) { __typename ...FullUserFragment } }  fragment FullUserFragment on Member { __typename ...UserFragment details { __typename ...FullUserDetailsFragment } account { __typename ...AccountFragment } config { __typename ...UserConfigFragment } }  fragment UserFragment on Member { id v2Id profile { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges ipiNumber proSociety } }  fragment FullUserDetailsFragment on Details { billingAddress: addresses(type: BILLING) { __typename ...AddressFragment } shippingAddress: addresses(type: SHIPPING) { __typename ...AddressFragment } firstName lastName fullName }  fragment AccountFragment on Account { username mfaType email phoneNumber { __typename ...PhoneFragment } verified role status subscriptionPlan subscriptions canAddCollab paymentAccount { paypal { connected } stripe { connected } } preferences { __typename ...AccountPreferencesFragment } voloco { id } }  fragment UserConfigFragment on Config { abFeature abFeatureOptInOut }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment PhoneFragment on PhoneNumber { country { __typename ...CountryFragment } countryCode fullNumber localNumber }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }"

    const val OPERATION_NAME: String = "PostUpdateAddress"
  }
}

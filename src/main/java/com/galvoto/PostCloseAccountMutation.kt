/*
 * Describes the argument-free closeAccount GraphQL mutation to the Apollo Kotlin runtime, which
 * reads the query text, identifier and name from it and parses the server's JSON into Data through
 * adapter(). Because there are no variables, serializeVariables writes nothing, and every instance
 * carries the same request, which equals and hashCode reflect by looking only at the runtime
 * class. The response nests the whole FullUserFragment selection under closeAccount, and rootField
 * gives the runtime the same shape as a compiled field tree built from the generated selections.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostCloseAccountMutation_ResponseAdapter
import com.galvoto.fragment.FullUserFragment
import com.galvoto.selections.PostCloseAccountMutationSelections

class PostCloseAccountMutation : Mutation<PostCloseAccountMutation.Data> {
  /**
   * With no properties to compare, two instances are equal exactly when their KClass values match,
   * so any two PostCloseAccountMutation objects are interchangeable.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  /**
   * Hashing the class keeps the equals/hashCode contract: every equal instance yields the same
   * hash.
   */
  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter; this is the path the response's
   * data object takes into Data.
   */
  override fun adapter(): Adapter<Data> = PostCloseAccountMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation type; its child selections must
   * describe the same fields as OPERATION_DOCUMENT, or parsing and the compiled tree will
   * disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).
      selections(PostCloseAccountMutationSelections.__root).
      build()

  /**
   * closeAccount is nullable, so callers must handle a response in which no member came back.
   */
  data class Data(
    val closeAccount: CloseAccount?
  ) : Mutation.Data

  /**
   * The returned member keeps its full field set inside fullUserFragment instead of flattening it;
   * __typename holds the concrete GraphQL type name.
   */
  data class CloseAccount(
    val __typename: String,
    val fullUserFragment: FullUserFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "6ce4e26de69c859dd968a0945b2cca4de7d7901abdf18748d51d5747d221950f"

    const val OPERATION_NAME: String = "PostCloseAccount"

    /**
     * A self-contained document: the mutation plus every fragment it reaches, including nested
     * ones such as ArtworkFragment under UserFragment and PhoneFragment and CountryFragment under
     * AccountFragment. Image sizes are fixed here by fitInUrl arguments (240, 400, 800 and 1200
     * square, plus 1200 wide only), and addresses is requested twice under the billingAddress and
     * shippingAddress aliases.
     */
    val OPERATION_DOCUMENT: String =
        "mutation PostCloseAccount { closeAccount { __typename ...FullUserFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment UserFragment on Member { id v2Id profile { v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges ipiNumber proSociety } }  fragment AddressFragment on Address { firstName lastName phone companyName street1 street2 region city country postalCode vatNumber buyerType }  fragment FullUserDetailsFragment on Details { billingAddress: addresses(type: BILLING) { __typename ...AddressFragment } shippingAddress: addresses(type: SHIPPING) { __typename ...AddressFragment } firstName lastName fullName }  fragment CountryFragment on Country { id currency flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain) flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain) flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain) iso name phonecode }  fragment PhoneFragment on PhoneNumber { country { __typename ...CountryFragment } countryCode fullNumber localNumber }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment AccountFragment on Account { username mfaType email phoneNumber { __typename ...PhoneFragment } verified role status subscriptionPlan subscriptions canAddCollab paymentAccount { paypal { connected } stripe { connected } } preferences { __typename ...AccountPreferencesFragment } voloco { id } }  fragment UserConfigFragment on Config { abFeature abFeatureOptInOut }  fragment FullUserFragment on Member { __typename ...UserFragment details { __typename ...FullUserDetailsFragment } account { __typename ...AccountFragment } config { __typename ...UserConfigFragment } }"
  }
}

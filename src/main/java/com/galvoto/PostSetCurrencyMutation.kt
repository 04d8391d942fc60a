/*
 * Describes a GraphQL mutation that sets the account currency, packaged as an operation object for
 * the Apollo client. The client takes the operation text and name from the companion and writes
 * currencyCode through the variables adapter. It then parses the reply with the response adapter
 * into Data and SetCurrency, and rootField() supplies the selection tree under the mutation root
 * type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostSetCurrencyMutation_ResponseAdapter
import com.galvoto.adapter.PostSetCurrencyMutation_VariablesAdapter
import com.galvoto.fragment.AccountPreferenceFragment
import com.galvoto.selections.PostSetCurrencyMutationSelections
import com.galvoto.type.CurrencyCode

data class PostSetCurrencyMutation(
  val currencyCode: CurrencyCode
) : Mutation<PostSetCurrencyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostSetCurrencyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostSetCurrencyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostSetCurrencyMutationSelections.__root)
    .build()

  data class Data(
    val setCurrency: SetCurrency?
  ) : Mutation.Data

  /**
   * __typename is selected beside the fragment spread in the document and is stored here next to
   * the fragment's own fields.
   */
  data class SetCurrency(
    val __typename: String,
    val accountPreferenceFragment: AccountPreferenceFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "81ebce06a53033b62961a60abb049bcc707d49f15960ffddae86e09d5d1be510"

    /**
     * Both fragment definitions are included because AccountPreferenceFragment spreads
     * AccountPreferencesFragment on its preferences field, and GraphQL requires every spread
     * fragment to be defined in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostSetCurrency(${'$'}currencyCode: CurrencyCode!) { setCurrency(currency: ${'$'}currencyCode) { __typename ...AccountPreferenceFragment } }  fragment AccountPreferencesFragment on AccountPreferences { currency language }  fragment AccountPreferenceFragment on Account { preferences { __typename ...AccountPreferencesFragment } }"

    const val OPERATION_NAME: String = "PostSetCurrency"
  }
}

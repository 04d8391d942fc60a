/*
 * Gives the updateAccountPaymentSettings mutation's response: one root field fed by the
 * configuration variable, returning a list of AccountPaymentSettings, each expanded with
 * __typename and the account-payment-settings fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountPaymentSettingsFragmentSelections
import com.galvoto.type.AccountPaymentSettings
import com.galvoto.type.GraphQLString

object PostUpdateAccountPaymentSettingsMutationSelections {
  /**
   * These selections apply to each element of the returned list.
   */
  private val __updateAccountPaymentSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountPaymentSettings",
      possibleTypes = listOf("AccountPaymentSettings")
    ).selections(AccountPaymentSettingsFragmentSelections.__root).build()
  )

  /**
   * AccountPaymentSettings.type.list() leaves both the list and its entries nullable, since
   * notNull is applied to neither, so callers may see a null list or null items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateAccountPaymentSettings",
      type = AccountPaymentSettings.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("configuration", CompiledVariable("configuration")).build()
    )).selections(__updateAccountPaymentSettings).build()
  )
}

/*
 * Describes the account payment settings query. It takes no arguments and reads the
 * accountPaymentSettings field, returning its __typename plus the fields listed by the
 * AccountPaymentSettings fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountPaymentSettingsFragmentSelections
import com.galvoto.type.AccountPaymentSettings
import com.galvoto.type.GraphQLString

object GetAccountPaymentSettingsQuerySelections {
  /**
   * Declared before __root because object properties are initialized in order, and __root reads
   * this list.
   */
  private val __accountPaymentSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountPaymentSettings",
      possibleTypes = listOf("AccountPaymentSettings")
    ).selections(AccountPaymentSettingsFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountPaymentSettings",
      type = AccountPaymentSettings.type
    ).selections(__accountPaymentSettings).build()
  )
}

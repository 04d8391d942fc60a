/*
 * Describes the currency change mutation to the Apollo runtime. The setCurrency field takes one
 * argument, and the Account it returns is read through the shared account preference fragment
 * selections, which is checked against __typename.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AccountPreferenceFragmentSelections
import com.galvoto.type.Account
import com.galvoto.type.GraphQLString

public object PostSetCurrencyMutationSelections {
  /**
   * Only objects whose __typename is Account receive the preference fragment fields.
   */
  private val __setCurrency: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf(
        "Account"
      )
    ).selections(
      selections = AccountPreferenceFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setCurrency",
      type = Account.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "currency",
        value = CompiledVariable("currencyCode")
      ).build()
    )).selections(
      selections = __setCurrency
    ).build()
  )
}

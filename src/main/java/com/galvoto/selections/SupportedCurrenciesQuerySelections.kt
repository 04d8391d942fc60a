/*
 * Describes the supportedCurrencies query selection. It is one root field returning a list, and
 * each element is read as __typename plus the fields of the shared currency fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.SupportedCurrencyFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.SupportedCurrency

public object SupportedCurrenciesQuerySelections {
  private val __supportedCurrencies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SupportedCurrency",
      possibleTypes = listOf("SupportedCurrency")
    ).selections(SupportedCurrencyFragmentSelections.__root)
    .build()
  )

  /**
   * Because list() is used without notNull, both the list and its elements are nullable. The
   * sub-selections apply to each non-null element.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "supportedCurrencies",
      type = SupportedCurrency.type.list()
    )
    .selections(__supportedCurrencies)
    .build()
  )
}

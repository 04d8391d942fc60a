/*
 * Selects a nullable Currency and a nullable Float amount, whereas MoneyFragmentSelections uses
 * BigDecimal and CurrencyCode, both non-null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Currency
import com.galvoto.type.GraphQLFloat

object MoneyAmountFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currency",
      type = Currency.type
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = GraphQLFloat.type
    ).build()
  )
}

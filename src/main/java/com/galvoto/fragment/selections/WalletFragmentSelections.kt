/*
 * Selects a wallet's three balances, beatcoinsBalance, promoBalance and revenueBalance. Each
 * balance is read as a MoneyAmount object whose fields come from MoneyAmountFragmentSelections'
 * root, checked against a non-null __typename.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.MoneyAmountFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.MoneyAmount

/**
 * The three private lists are identical in content, but each field has its own list instance.
 */
object WalletFragmentSelections {
  /**
   * Selection set for beatcoinsBalance. The money fields apply only when __typename is
   * MoneyAmount.
   */
  private val __beatcoinsBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  /**
   * Selection set for promoBalance, with the same MoneyAmount type check and fields as the other
   * balances.
   */
  private val __promoBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  /**
   * Selection set for revenueBalance, again spreading MoneyAmountFragmentSelections' root.
   */
  private val __revenueBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  /**
   * All three balances are nullable fields, so a wallet may return any subset of them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "beatcoinsBalance",
      type = MoneyAmount.type
    ).selections(__beatcoinsBalance).build(),
    CompiledField.Builder(
      name = "promoBalance",
      type = MoneyAmount.type
    ).selections(__promoBalance).build(),
    CompiledField.Builder(
      name = "revenueBalance",
      type = MoneyAmount.type
    ).selections(__revenueBalance).build()
  )
}

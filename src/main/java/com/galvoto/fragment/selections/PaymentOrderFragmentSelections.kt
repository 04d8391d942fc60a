/*
 * Lists a payment order's fields as Apollo compiled selections: six money fields, each an optional
 * MoneyAmount read through MoneyAmountFragmentSelections.__root, plus the orderId, paymentId and
 * status strings. Each money field has its own private selection list, and all six lists are
 * identical: a nullable __typename and a fragment conditioned on MoneyAmount. They sit above
 * __root because __root embeds them and object properties initialize top to bottom. Every field in
 * this selection is nullable, so a partly filled order still matches it.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.MoneyAmountFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.MoneyAmount

object PaymentOrderFragmentSelections {
  /**
   * This is the fees selection. Like the five lists below it, it relies on the MoneyAmount type
   * condition, so the amount fields apply only when the returned object's __typename is
   * MoneyAmount.
   */
  private val __fees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  /**
   * This list has the same shape as __fees. A change to how amounts are read belongs in
   * MoneyAmountFragmentSelections, since editing one list here affects only its own field.
   */
  private val __finalBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  private val __initialBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  private val __sourceAmount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  private val __targetAmount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  private val __withholdingAmount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MoneyAmount",
      possibleTypes = listOf("MoneyAmount")
    ).selections(MoneyAmountFragmentSelections.__root).build()
  )

  /**
   * The money fields come first, then the three plain strings. status is a plain String rather
   * than an enum type, so this selection does not constrain its values.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fees",
      type = MoneyAmount.type
    ).selections(__fees).build(),
    CompiledField.Builder(
      name = "finalBalance",
      type = MoneyAmount.type
    ).selections(__finalBalance).build(),
    CompiledField.Builder(
      name = "initialBalance",
      type = MoneyAmount.type
    ).selections(__initialBalance).build(),
    CompiledField.Builder(
      name = "sourceAmount",
      type = MoneyAmount.type
    ).selections(__sourceAmount).build(),
    CompiledField.Builder(
      name = "targetAmount",
      type = MoneyAmount.type
    ).selections(__targetAmount).build(),
    CompiledField.Builder(
      name = "withholdingAmount",
      type = MoneyAmount.type
    ).selections(__withholdingAmount).build(),
    CompiledField.Builder(
      name = "orderId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "paymentId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )
}

/*
 * Selects one wallet transaction. Its scalar details are the id, title, subtitle, date, type,
 * operation, target, links, reference and taxId. Seven of its fields are money fields: amount, the
 * three balances, fee, grossAmount and tax. Each money field is read through its own private list
 * that spreads MoneyAmountFragmentSelections' root behind a non-null __typename. A change to the
 * money shape therefore belongs in that fragment rather than in these seven copies.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.MoneyAmountFragmentSelections
import com.galvoto.type.Date
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long
import com.galvoto.type.MoneyAmount
import com.galvoto.type.TxTarget
import com.galvoto.type.WalletTxOperation
import com.galvoto.type.WalletTxType

/**
 * Only __root is public. Every private list here has the same two entries and differs only in
 * which field it is attached to.
 */
object WalletTransactionFragmentSelections {
  /**
   * Selection set for the transaction amount.
   */
  private val __amount: List<CompiledSelection> = listOf(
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
   * Selection set for the beatcoins balance recorded on the transaction.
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
   * Selection set for the promo balance recorded on the transaction.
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
   * Selection set for the revenue balance recorded on the transaction.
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
   * Selection set for fee.
   */
  private val __fee: List<CompiledSelection> = listOf(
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
   * Selection set for grossAmount.
   */
  private val __grossAmount: List<CompiledSelection> = listOf(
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
   * Selection set for tax, which pairs with the plain taxId string in __root.
   */
  private val __tax: List<CompiledSelection> = listOf(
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
   * id is typed as Long here, unlike the string ids in the track and sound kit trees. The type,
   * operation and target fields use their own types with no sub-selection, so they are read as
   * leaf values. Every field is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "date",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = WalletTxType.type
    ).build(),
    CompiledField.Builder(
      name = "operation",
      type = WalletTxOperation.type
    ).build(),
    CompiledField.Builder(
      name = "target",
      type = TxTarget.type
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = MoneyAmount.type
    ).selections(__amount).build(),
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
    ).selections(__revenueBalance).build(),
    CompiledField.Builder(
      name = "fee",
      type = MoneyAmount.type
    ).selections(__fee).build(),
    CompiledField.Builder(
      name = "grossAmount",
      type = MoneyAmount.type
    ).selections(__grossAmount).build(),
    CompiledField.Builder(
      name = "appTxLink",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tax",
      type = MoneyAmount.type
    ).selections(__tax).build(),
    CompiledField.Builder(
      name = "taxId",
      type = GraphQLString.type
    ).build()
  )
}

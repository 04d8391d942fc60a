/*
 * Selects one page of wallet transactions: notNull paging flags and counters, then a content list
 * whose WalletTx items are read through WalletTransactionFragmentSelections.__root. The private
 * item selection is declared before __root, which embeds it, because object properties initialize
 * in order.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.WalletTransactionFragmentSelections
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long
import com.galvoto.type.WalletTx

object PageWalletTransactionFragmentSelections {
  /**
   * Each item requests a notNull __typename together with the WalletTx-conditioned fragment, so
   * the transaction fields are matched against a type name that must be present.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WalletTx",
      possibleTypes = listOf("WalletTx")
    ).selections(WalletTransactionFragmentSelections.__root).build()
  )

  /**
   * Field order matches the track page, with content last. content and its items may be null, and
   * totalElements is typed Long.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "first",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numberOfElements",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalElements",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPages",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = WalletTx.type.list()
    ).selections(__content).build()
  )
}

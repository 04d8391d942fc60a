/*
 * Gives the selection tree for a paged wallet-transaction listing: one root field, listWalletTx,
 * takes three operation variables and expands its Page_WalletTx result through a shared fragment's
 * selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageWalletTransactionFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_WalletTx

object GetWalletTransactionsQuerySelections {
  /**
   * Only Page_WalletTx is listed as a possible type, so the fragment applies whenever __typename
   * matches it.
   */
  private val __listWalletTx: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_WalletTx",
      possibleTypes = listOf("Page_WalletTx")
    ).selections(PageWalletTransactionFragmentSelections.__root).build()
  )

  /**
   * Each argument reads the operation variable of the same name, so page, size and type are all
   * supplied by the caller; no literal values are fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listWalletTx",
      type = Page_WalletTx.type
    ).arguments(listOf(
      CompiledArgument.Builder("page", CompiledVariable("page")).build(),
      CompiledArgument.Builder("size", CompiledVariable("size")).build(),
      CompiledArgument.Builder("type", CompiledVariable("type")).build()
    )).selections(__listWalletTx).build()
  )
}

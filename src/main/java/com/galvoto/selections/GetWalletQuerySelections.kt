/*
 * Describes a three-level selection tree: member, then its wallet, then the wallet fragment's
 * fields. Each private list is declared before the list that nests it, because Kotlin initializes
 * object properties top to bottom; a list declared later would still be null when the earlier one
 * is built.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.WalletFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Wallet

object GetWalletQuerySelections {
  /**
   * __typename is requested alongside the fragment so the fragment's type condition can be checked
   * against the returned object.
   */
  private val __wallet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Wallet",
      possibleTypes = listOf("Wallet")
    ).selections(WalletFragmentSelections.__root).build()
  )

  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "wallet",
      type = Wallet.type
    ).selections(__wallet).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build()
  )
}

/*
 * Holds the selection set for a mutation that adds a single item by itemId and returns a nullable
 * Cart, read through CartFragmentSelections with __typename.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartFragmentSelections
import com.galvoto.type.Cart
import com.galvoto.type.GraphQLString

object AddNegotiationItemMutationSelections {
  /**
   * Initialized before __root, which reads it. The property name follows the field
   * addLegacyNegotiationDealItem, not the object's name.
   */
  private val __addLegacyNegotiationDealItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Cart",
      possibleTypes = listOf("Cart")
    ).selections(CartFragmentSelections.__root
  ).build()
  )

  /**
   * Only itemId is passed here; unlike the addItem mutation, no contract argument is sent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addLegacyNegotiationDealItem",
      type = Cart.type
    ).arguments(listOf(
      CompiledArgument.Builder("itemId", CompiledVariable("itemId")).build()
    )).selections(__addLegacyNegotiationDealItem).build()
  )
}

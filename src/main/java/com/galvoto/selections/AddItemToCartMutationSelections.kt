/*
 * Describes the addItem mutation. The contractId and itemId variables feed the field, and the
 * nullable Cart result is read as __typename plus the shared cart fragment selections.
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

object AddItemToCartMutationSelections {
  /**
   * This must stay above __root because Kotlin initializes object properties in declaration order.
   * The fragment applies only when __typename is Cart, its sole possible type.
   */
  private val __addItem: List<CompiledSelection> = listOf(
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
   * Each argument is bound to a variable of the same name, so renaming either side breaks the
   * binding.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addItem",
      type = Cart.type
    ).arguments(listOf(
      CompiledArgument.Builder("contractId", CompiledVariable("contractId")).build(),
      CompiledArgument.Builder("itemId", CompiledVariable("itemId")).build()
    )).selections(__addItem).build()
  )
}

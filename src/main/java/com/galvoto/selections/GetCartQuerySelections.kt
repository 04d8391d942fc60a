/*
 * Compiled selection for the cart query: the nullable cart field, with no arguments, holding
 * __typename and the shared Cart fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartFragmentSelections
import com.galvoto.type.Cart
import com.galvoto.type.GraphQLString

object GetCartQuerySelections {
  /**
   * __typename is typed non-null, and its value is what the runtime compares with the Cart type
   * condition before it applies the fragment.
   */
  private val __cart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Cart",
      possibleTypes = listOf("Cart")
    )
      .selections(CartFragmentSelections.__root)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cart",
      type = Cart.type
    )
      .selections(__cart)
      .build()
  )
}

/*
 * Compiled selection for a query that reads the checkout field, a nullable Cart with __typename
 * and the shared Cart fragment beneath it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartFragmentSelections
import com.galvoto.type.Cart
import com.galvoto.type.GraphQLString

object GetCartCheckoutQuerySelections {
  private val __checkout: List<CompiledSelection> = listOf(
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

  /**
   * Has the same nested shape as GetCartQuerySelections but is rooted at checkout instead of cart.
   * The two results are therefore stored under different root fields, even though both use the
   * Cart fragment's fields.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkout",
      type = Cart.type
    )
      .selections(__checkout)
      .build()
  )
}

/*
 * Describes the updateBillingAddress mutation's selection. The root field takes an address
 * argument from the variable of the same name. It returns a nullable Cart, read as __typename plus
 * the shared cart fragment.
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

public object UpdateCartBillingAddressMutationSelections {
  /**
   * The list is named after the root field, updateBillingAddress. It is private and reached only
   * through __root, so it must stay declared above __root because object properties initialize in
   * order.
   */
  private val __updateBillingAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Cart",
      possibleTypes = listOf("Cart")
    ).selections(CartFragmentSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateBillingAddress",
      type = Cart.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "address",
        value = CompiledVariable("address")
      ).build()
    ))
    .selections(__updateBillingAddress)
    .build()
  )
}

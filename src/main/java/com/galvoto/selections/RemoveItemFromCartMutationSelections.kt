/*
 * Describes the mutation that removes a cart item. The removeItem field takes the itemId variable
 * and returns the updated Cart, which is read through the shared cart fragment selections once its
 * __typename matches.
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

public object RemoveItemFromCartMutationSelections {
  /**
   * The non-null __typename lets the runtime confirm the type is Cart before applying the fragment
   * fields.
   */
  private val __removeItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Cart",
      possibleTypes = listOf(
        "Cart"
      )
    ).selections(
      selections = CartFragmentSelections.__root
    ).build()
  )

  /**
   * removeItem is nullable, so a null cart can come back without failing the response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeItem",
      type = Cart.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "itemId",
        value = CompiledVariable("itemId")
      ).build()
    )).selections(
      selections = __removeItem
    ).build()
  )
}

/*
 * Describes the applyCouponBySellerId mutation. A coupon code and a seller id go in as variables,
 * and the nullable Cart that comes back is read as __typename plus the shared cart fragment
 * selections.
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

object ApplyCouponCartBySellerMutationSelections {
  /**
   * Must be declared above __root, because object properties initialize in order and __root reads
   * this list while it is being built.
   */
  private val __applyCouponBySellerId: List<CompiledSelection> = listOf(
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
   * Both arguments take their values from operation variables with the same names, code and
   * sellerId.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "applyCouponBySellerId",
      type = Cart.type
    ).arguments(listOf(
      CompiledArgument.Builder("code", CompiledVariable("code")).build(),
      CompiledArgument.Builder("sellerId", CompiledVariable("sellerId")).build()
    )).selections(__applyCouponBySellerId).build()
  )
}

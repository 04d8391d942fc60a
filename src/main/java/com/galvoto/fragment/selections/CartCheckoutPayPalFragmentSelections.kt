/*
 * Describes the fields a cart checkout fragment reads for PayPal: the checkout's id and a nested
 * paypalMultiPartyCheckout object, from which only orderId is taken.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaypalMultiPartyCheckout

object CartCheckoutPayPalFragmentSelections {
  /**
   * Declared above __root because Kotlin initializes object properties top to bottom, and __root
   * reads this list while it is being built.
   */
  private val __paypalMultiPartyCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "orderId",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "paypalMultiPartyCheckout",
      type = PaypalMultiPartyCheckout.type
    ).selections(__paypalMultiPartyCheckout).build()
  )
}

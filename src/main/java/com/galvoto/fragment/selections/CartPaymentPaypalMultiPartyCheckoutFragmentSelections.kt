/*
 * Selects only orderId under paypalMultiPartyCheckout. This is a narrower view of the
 * PaypalMultiPartyCheckout type that CartPaymentMethodsFragmentSelections reads for enabled and
 * clientDetails.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaypalMultiPartyCheckout

public object CartPaymentPaypalMultiPartyCheckoutFragmentSelections {
  /**
   * Read without __typename, since no fragment is spread here.
   */
  private val __paypalMultiPartyCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "orderId",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paypalMultiPartyCheckout",
      type = PaypalMultiPartyCheckout.type
    )
    .selections(__paypalMultiPartyCheckout)
    .build()
  )
}

/*
 * Selects the paymentCheckout mutation field, aliased to data, with a single payment input
 * variable. The nullable Payment result is read through the cart payment fragment selections.
 * Apart from that fragment, it mirrors the other paymentCheckout selections here.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartPaymentFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Payment

object CartCompleteProKitProcessFreeMutationSelections {
  /**
   * Declared ahead of __root so it is already built when __root reads it. The fragment applies
   * only when __typename is Payment.
   */
  private val __paymentCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(CartPaymentFragmentSelections.__root
  ).build()
  )

  /**
   * The alias moves the result to the key data, so the payload reads data.data, not
   * data.paymentCheckout, and parsing must look under that key.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paymentCheckout",
      type = Payment.type
    ).alias("data")
    .arguments(listOf(
      CompiledArgument.Builder("payment", CompiledVariable("payment")).build()
    )).selections(__paymentCheckout).build()
  )
}

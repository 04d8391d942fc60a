/*
 * Selects paymentCheckout under the alias data, sending the payment input variable. The nullable
 * Payment result is read through the payment methods fragment selections. It is the same call
 * shape as the other paymentCheckout selections, with a different fragment choosing which Payment
 * fields are returned.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartPaymentMethodsFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Payment

object CartPaymentMethodsMutationSelections {
  /**
   * Must precede __root because Kotlin runs object property initializers top to bottom. The
   * fragment applies only when __typename is Payment.
   */
  private val __paymentCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(CartPaymentMethodsFragmentSelections.__root
  ).build()
  )

  /**
   * The aliased key means the methods appear at data.data in the response rather than
   * data.paymentCheckout.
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

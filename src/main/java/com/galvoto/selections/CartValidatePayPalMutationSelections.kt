/*
 * Selects paymentCheckout under the alias data with the payment input variable. The nullable
 * Payment result is read through the PayPal validation fragment selections. It keeps the same
 * field, argument and alias as the other paymentCheckout selections and differs only in which
 * fragment is spread.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CartValidatePayPalFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Payment

object CartValidatePayPalMutationSelections {
  /**
   * Declared above __root so the list exists when __root is built. __typename is selected so the
   * Payment condition can be checked.
   */
  private val __paymentCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(CartValidatePayPalFragmentSelections.__root
  ).build()
  )

  /**
   * Because of the alias, the validation result arrives at data.data rather than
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

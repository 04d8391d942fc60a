/*
 * Selects paymentCheckout under the alias data with one payment variable, reading the nullable
 * Payment result through the billing fragment selections. The field, argument and alias match the
 * other paymentCheckout files. Only the spread fragment, and so the fields fetched, differs.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PaymentBillingFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Payment

object CartGetBillingFromPaymentMutationSelections {
  /**
   * Built before __root, which embeds it, since object properties initialize in declaration order.
   * __typename lets the Payment type condition be tested.
   */
  private val __paymentCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(PaymentBillingFragmentSelections.__root
  ).build()
  )

  /**
   * With the alias, a response holds the billing data at data.data instead of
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

/*
 * Lays out the response of a mutation that authorizes an operation and returns the resulting
 * PaymentOrder. The root field takes three variables, and its result is read through __typename
 * plus the shared payment-order fragment, the same fragment the cancel and set payment-order
 * mutations use.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PaymentOrderFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaymentOrder

object PostAuthorizeOperationMutationSelections {
  private val __authorizeOperation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PaymentOrder",
      possibleTypes = listOf("PaymentOrder")
    ).selections(PaymentOrderFragmentSelections.__root).build()
  )

  /**
   * password, orderId and paymentId are all forwarded from operation variables of the same names;
   * the PaymentOrder result is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authorizeOperation",
      type = PaymentOrder.type
    ).arguments(listOf(
      CompiledArgument.Builder("password", CompiledVariable("password")).build(),
      CompiledArgument.Builder("orderId", CompiledVariable("orderId")).build(),
      CompiledArgument.Builder("paymentId", CompiledVariable("paymentId")).build()
    )).selections(__authorizeOperation).build()
  )
}

/*
 * Describes the selection set of a mutation whose root field is updateShopper. It returns a
 * nullable Payment, which is read as __typename plus the fields of the payment-billing fragment.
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

public object UpdatePaymentBillingAddressMutationSelections {
  /**
   * The list is named after the root field, updateShopper, not after the file. __root refers to
   * it, so it must be initialized first.
   */
  private val __updateShopper: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(PaymentBillingFragmentSelections.__root)
    .build()
  )

  /**
   * The paymentId and shopper arguments are each filled from the operation variable of the same
   * name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateShopper",
      type = Payment.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "paymentId",
        value = CompiledVariable("paymentId")
      ).build(),
      CompiledArgument.Builder(
        name = "shopper",
        value = CompiledVariable("shopper")
      ).build()
    ))
    .selections(__updateShopper)
    .build()
  )
}

/*
 * Describes the response shape of a query that fetches one payment by id and reads it through
 * CartPaymentFragmentSelections. __root holds the nullable payment field, and __payment adds a
 * non-null __typename plus a fragment limited to the Payment type.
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

object GetPaymentStatusQuerySelections {
  /**
   * The fragment applies only when the returned __typename is Payment, the single entry in
   * possibleTypes.
   */
  private val __payment = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Payment",
          possibleTypes = listOf("Payment")
        )
        .selections(CartPaymentFragmentSelections.__root)
        .build()
  )

  /**
   * payment is not wrapped in notNull, so the response may hold null for it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "payment",
          type = Payment.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        ))
        .selections(__payment)
        .build()
  )
}

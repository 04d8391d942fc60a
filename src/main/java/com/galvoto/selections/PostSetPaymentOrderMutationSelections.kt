/*
 * Describes the setPaymentOrder mutation's response: a root field taking amount and currency
 * variables, whose nullable PaymentOrder result is expanded with __typename and the shared
 * payment-order fragment.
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

object PostSetPaymentOrderMutationSelections {
  /**
   * This nested list matches the ones in the authorize and cancel mutations, so all three read
   * PaymentOrder through the same fragment fields.
   */
  private val __setPaymentOrder: List<CompiledSelection> = listOf(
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
   * amount and currency come only from variables; no literal values are set.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setPaymentOrder",
      type = PaymentOrder.type
    ).arguments(listOf(
      CompiledArgument.Builder("amount", CompiledVariable("amount")).build(),
      CompiledArgument.Builder("currency", CompiledVariable("currency")).build()
    )).selections(__setPaymentOrder).build()
  )
}

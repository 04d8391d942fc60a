/*
 * Describes the wallet payment mutation to the Apollo runtime. The payCart field takes the
 * paymentId variable and is aliased to data, and the Payment object it returns is read through the
 * shared cart payment fragment selections.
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

public object PayWithWalletMutationSelections {
  /**
   * Non-null __typename gates the fragment, so its fields apply only when the result reports the
   * type Payment.
   */
  private val __payCart: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf(
        "Payment"
      )
    ).selections(
      selections = CartPaymentFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "payCart",
      type = Payment.type
    ).alias("data").arguments(listOf(
      CompiledArgument.Builder(
        name = "paymentId",
        value = CompiledVariable("paymentId")
      ).build()
    )).selections(
      selections = __payCart
    ).build()
  )
}

/*
 * Builds the selection tree shopper, then address and email beneath it, where address is a type
 * name plus the fields from PaymentBillingAddressFragmentSelections under a BillingAddress type
 * condition. The private lists are declared innermost first (__address, then __shopper, then
 * __root) because each later list reads the earlier one while the object initializes.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object PaymentBillingFragmentSelections {
  private val __address: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BillingAddress",
      possibleTypes = listOf("BillingAddress")
    ).selections(PaymentBillingAddressFragmentSelections.__root).build()
  )

  private val __shopper: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "address",
      type = com.galvoto.type.BillingAddress.type
    ).selections(__address).build(),
    CompiledField.Builder(
      name = "email",
      type = com.galvoto.type.GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopper",
      type = com.galvoto.type.PaymentShopper.type
    ).selections(__shopper).build()
  )
}

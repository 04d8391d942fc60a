/*
 * Selects the single top-level `isCartBillingAddressValid` boolean with no arguments; the field is
 * nullable, so the response may hold null.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLBoolean

object GetIsCartBillingAddressValidQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("isCartBillingAddressValid", GraphQLBoolean.type).build()
  )
}

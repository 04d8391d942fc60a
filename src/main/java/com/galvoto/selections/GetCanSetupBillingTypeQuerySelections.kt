/*
 * Compiled selection for a query that returns the single non-null Boolean field
 * canSetupBillingType, with no arguments or sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object GetCanSetupBillingTypeQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canSetupBillingType",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}

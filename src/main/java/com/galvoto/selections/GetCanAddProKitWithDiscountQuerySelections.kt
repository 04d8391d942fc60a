/*
 * Compiled selection for a query whose whole result is one non-null Boolean field,
 * canAddProKitWithDiscount, which takes no arguments.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object GetCanAddProKitWithDiscountQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canAddProKitWithDiscount",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}

/*
 * Selects the single top-level `dsaEnabled` boolean with no arguments; unlike the cart billing
 * check, the field is declared non-null.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object GetIsDSAEnabledQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("dsaEnabled", GraphQLBoolean.type.notNull()).build()
  )
}

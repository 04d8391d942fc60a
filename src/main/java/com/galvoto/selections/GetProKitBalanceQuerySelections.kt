/*
 * Describes the response shape of a query that reads the current proKitBalance and its non-null
 * integer availableUses. It takes no arguments and uses no fragment, so no __typename is
 * requested.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.ExposedProKitBalance
import com.galvoto.type.GraphQLInt

object GetProKitBalanceQuerySelections {
  private val __proKitBalance = listOf(
    CompiledField.Builder(
          name = "availableUses",
          type = GraphQLInt.type.notNull()
        )
        .build()
  )

  /**
   * proKitBalance is nullable, but when it is present, availableUses must be present as an Int.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "proKitBalance",
          type = ExposedProKitBalance.type
        )
        .selections(__proKitBalance)
        .build()
  )
}

/*
 * The argument-free disconnectPayPal field, spelled with a capital second P unlike connectPaypal,
 * returns a nullable String with no sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString

object PostDisconnectPaypalMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "disconnectPayPal",
      type = GraphQLString.type
    ).build()
  )
}

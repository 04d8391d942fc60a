/*
 * Holds the report mutation field, which returns a nullable String.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

object PostReportItemMutationSelections {
  /**
   * The three arguments, itemId, code and message, each read the operation variable of the same
   * name; none has a literal value fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "report",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("itemId", CompiledVariable("itemId")).build(),
      CompiledArgument.Builder("code", CompiledVariable("code")).build(),
      CompiledArgument.Builder("message", CompiledVariable("message")).build()
    )).build()
  )
}

/*
 * Holds the updateIdentifier mutation field, which returns a nullable String and selects nothing
 * beneath it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

object PostUpdateIdentifierMutationSelections {
  /**
   * Both identifier and password are forwarded from operation variables of the same names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateIdentifier",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("identifier", CompiledVariable("identifier")).build(),
      CompiledArgument.Builder("password", CompiledVariable("password")).build()
    )).build()
  )
}

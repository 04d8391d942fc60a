/*
 * A single-field selection: validIpiNumber receives the operation's ipiNumber variable and returns
 * a nullable Boolean, so the result is a leaf with no nested selections and may be null.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLBoolean

object IsIPINumberValidQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "validIpiNumber",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder("ipiNumber", CompiledVariable("ipiNumber")).build()
    )).build()
  )
}

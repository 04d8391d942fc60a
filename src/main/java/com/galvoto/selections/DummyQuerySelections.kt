/*
 * Compiled selection for a member query that asks only for the member's nullable id.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member

object DummyQuerySelections {
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Here the id argument is a fixed literal written into the selection rather than a
   * CompiledVariable, so the argument does not change between executions and the query needs no
   * variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = ""
        ).build()
      ))
      .selections(__member)
      .build()
  )
}

/*
 * Selects a user's first, last and full name as three independent nullable strings, with no nested
 * objects.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString

object UserDetailsFragmentSelections {
  /**
   * fullName is read as its own field rather than built from the other two, so all three can
   * differ or be absent separately.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build()
  )
}

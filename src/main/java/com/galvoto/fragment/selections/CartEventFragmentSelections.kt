/*
 * Lists the three leaf fields read from a cart event: an internal-event flag, its CartEventType
 * and a message. None is wrapped in notNull(), so each may come back null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.CartEventType
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString

object CartEventFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isInternalEvent",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CartEventType.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )
}

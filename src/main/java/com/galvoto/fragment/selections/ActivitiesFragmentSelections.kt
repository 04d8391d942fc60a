/*
 * Selects the activity counters of an item as flat leaf fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long

object ActivitiesFragmentSelections {
  /**
   * Seven counters are non-null and typed with the imported com.galvoto.type.Long, which shadows
   * kotlin.Long in this file. Only itemId may be null, so a response that omits any counter does
   * not fit the declared types.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "comment",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "follow",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "like",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "play",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "purchase",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rePost",
      type = Long.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sale",
      type = Long.type.notNull()
    ).build()
  )
}

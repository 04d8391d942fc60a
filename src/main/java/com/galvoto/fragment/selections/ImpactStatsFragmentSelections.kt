/*
 * Selects two nullable Long counters, engagement and playListsCreated, with no sub-selections.
 * ImpactDataFragmentSelections spreads this list under its stats field.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Long

object ImpactStatsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "engagement",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "playListsCreated",
      type = Long.type
    ).build()
  )
}

/*
 * Selects a profile's inventory statistics: a single tracks count of the Long type, which may be
 * null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Long

object ProfileInventoryStatsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tracks",
      type = Long.type
    ).build()
  )
}

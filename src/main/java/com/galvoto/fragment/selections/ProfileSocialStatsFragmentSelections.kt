/*
 * Selects a profile's social statistics: the followed and following counts, both of the Long type
 * and both nullable.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Long

object ProfileSocialStatsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followed",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "following",
      type = Long.type
    ).build()
  )
}

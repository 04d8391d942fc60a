/*
 * Selects a fan action's choice, typed FanActionChoice, and its timestamp.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.FanActionChoice
import com.galvoto.type.Long

object FanActionFragmentSelections {
  /**
   * timestamp uses the schema's Long type and is non-null, while action may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "action",
      type = FanActionChoice.type
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = Long.type.notNull()
    ).build()
  )
}

/*
 * Selects two FeatureStatus values, beatsId and distribution, as nullable leaf fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.FeatureStatus

object UserFeatureFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "beatsId",
      type = FeatureStatus.type
    ).build(),
    CompiledField.Builder(
      name = "distribution",
      type = FeatureStatus.type
    ).build()
  )
}

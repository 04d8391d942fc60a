/*
 * Compiled selection for a query that reads abFeatures as a nullable list of AbFeature values,
 * with no arguments and no sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.type.AbFeature

object GetAbFeaturesQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "abFeatures",
      type = AbFeature.type.list()
    ).build()
  )
}

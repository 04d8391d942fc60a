/*
 * Selects two lists of AbFeature values, abFeature and abFeatureOptInOut, as leaf values with no
 * nested selection.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.AbFeature

object UserConfigFragmentSelections {
  /**
   * Both fields use the same type shape. Each list may be null, but any entry inside it may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "abFeature",
      type = AbFeature.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "abFeatureOptInOut",
      type = AbFeature.type.notNull().list()
    ).build()
  )
}

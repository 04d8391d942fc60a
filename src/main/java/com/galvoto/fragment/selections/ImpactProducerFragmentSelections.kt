/*
 * Selects a producer's displayName and artwork, where artwork's fields come from
 * ArtworkFileFragmentSelections through a spread on ImageFile.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.fragment.selections.ArtworkFileFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.ImageFile

object ImpactProducerFragmentSelections {
  /**
   * Unlike the wrappers in ImpactDataFragmentSelections, __typename here is a nullable String. The
   * list is declared before __root, which attaches it under artwork.
   */
  private val __artwork: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageFile",
      possibleTypes = listOf("ImageFile")
    ).selections(ArtworkFileFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "artwork",
      type = ImageFile.type
    ).selections(__artwork).build()
  )
}

/*
 * Describes the fields an Apple Music artist fragment asks for, as Apollo CompiledSelection trees:
 * the id plus a nested attributes object whose own fields come from __attributes.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.AppleArtistAttributes
import com.galvoto.type.GraphQLString

object AppleMusicArtistFragmentSelections {
  /**
   * This must stay above __root. Kotlin initializes object properties in textual order, so moving
   * it below would leave __root holding null here.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = AppleArtistAttributes.type
    ).selections(__attributes).build()
  )
}

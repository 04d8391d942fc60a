/*
 * Describes the album-specific part of a cart item: a metadata object reduced to its itemCount,
 * and a list of track sub-items. Each sub-item asks for __typename and spreads
 * CartItemTrackFragmentSelections, which applies only when the type is CartItemTrack. Both private
 * lists come before __root because Kotlin object properties initialize in declaration order.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CartItemTrack
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Metadata

object CartItemAlbumFragmentSelections {
  /**
   * Only itemCount is selected from Metadata, with no __typename, so no fragment matching happens
   * at this level.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "itemCount",
      type = GraphQLInt.type
    ).build()
  )

  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemTrack",
      possibleTypes = listOf("CartItemTrack")
    ).selections(CartItemTrackFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata",
      type = Metadata.type
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "subItems",
      type = CartItemTrack.type.list()
    ).selections(__subItems).build()
  )
}

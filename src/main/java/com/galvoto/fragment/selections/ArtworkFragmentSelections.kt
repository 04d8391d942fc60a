/*
 * Lists the fields an artwork fragment requests: five aliased variants of fitInUrl, four of them
 * square sizes and one bounded only by width, followed by asset id, content type, name, byte size
 * and pixel dimensions.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

object ArtworkFragmentSelections {
  /**
   * Aliases keep the fitInUrl copies apart in the response, since one field name cannot carry
   * different arguments twice. The square sizes run 240, 400, 800 and 1200. keepAspectRatio passes
   * only width 1200 and sends no height, whereas extraLarge fixes both width and height at 1200.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fitInUrl",
      type = GraphQLString.type
    ).alias("small").arguments(listOf(
      CompiledArgument.Builder("width", 240).build(),
      CompiledArgument.Builder("height", 240).build()
    )).build(),
    CompiledField.Builder(
      name = "fitInUrl",
      type = GraphQLString.type
    ).alias("medium").arguments(listOf(
      CompiledArgument.Builder("width", 400).build(),
      CompiledArgument.Builder("height", 400).build()
    )).build(),
    CompiledField.Builder(
      name = "fitInUrl",
      type = GraphQLString.type
    ).alias("large").arguments(listOf(
      CompiledArgument.Builder("width", 800).build(),
      CompiledArgument.Builder("height", 800).build()
    )).build(),
    CompiledField.Builder(
      name = "fitInUrl",
      type = GraphQLString.type
    ).alias("extraLarge").arguments(listOf(
      CompiledArgument.Builder("width", 1200).build(),
      CompiledArgument.Builder("height", 1200).build()
    )).build(),
    CompiledField.Builder(
      name = "fitInUrl",
      type = GraphQLString.type
    ).alias("keepAspectRatio").arguments(listOf(
      CompiledArgument.Builder("width", 1200).build()
    )).build(),
    CompiledField.Builder(
      name = "assetId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contentType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build()
  )
}

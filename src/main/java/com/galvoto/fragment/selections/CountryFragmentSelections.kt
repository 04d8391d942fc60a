/*
 * Lists the fields a country fragment requests: id, currency, ISO code, name, phone code and three
 * flag image URLs at fixed sizes.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

object CountryFragmentSelections {
  /**
   * flagUrl is requested three times under the aliases flagSmallUrl, flagMediumUrl and
   * flagLargeUrl, since differing arguments on one field name need distinct response keys. Each
   * size keeps a 2:1 box and doubles the previous one: 64 by 32, then 128 by 64, then 256 by 128,
   * all with resizeMode contain. phonecode is an integer, not a string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "flagUrl",
      type = GraphQLString.type
    ).alias("flagSmallUrl").arguments(listOf(
      CompiledArgument.Builder("width", 64).build(),
      CompiledArgument.Builder("height", 32).build(),
      CompiledArgument.Builder("resizeMode", "contain").build()
    )).build(),
    CompiledField.Builder(
      name = "flagUrl",
      type = GraphQLString.type
    ).alias("flagMediumUrl").arguments(listOf(
      CompiledArgument.Builder("width", 128).build(),
      CompiledArgument.Builder("height", 64).build(),
      CompiledArgument.Builder("resizeMode", "contain").build()
    )).build(),
    CompiledField.Builder(
      name = "flagUrl",
      type = GraphQLString.type
    ).alias("flagLargeUrl").arguments(listOf(
      CompiledArgument.Builder("width", 256).build(),
      CompiledArgument.Builder("height", 128).build(),
      CompiledArgument.Builder("resizeMode", "contain").build()
    )).build(),
    CompiledField.Builder(
      name = "iso",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phonecode",
      type = GraphQLInt.type
    ).build()
  )
}

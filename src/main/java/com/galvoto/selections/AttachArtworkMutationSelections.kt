/*
 * Selects the attachArtwork mutation field, a nullable String, and passes assetId and itemId from
 * variables with the same names. Because the field is a scalar, it has no sub-selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

object AttachArtworkMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attachArtwork",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build(),
      CompiledArgument.Builder("itemId", CompiledVariable("itemId")).build()
    )).build()
  )
}

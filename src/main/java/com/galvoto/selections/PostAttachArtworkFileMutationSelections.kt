/*
 * Holds the attachArtwork mutation field, which returns a nullable String.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

object PostAttachArtworkFileMutationSelections {
  /**
   * Argument and variable names differ in case: itemId reads the variable itemID and assetId reads
   * assetID, so the operation's variables use the upper-case ID spelling.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attachArtwork",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("itemId", CompiledVariable("itemID")).build(),
      CompiledArgument.Builder("assetId", CompiledVariable("assetID")).build()
    )).build()
  )
}

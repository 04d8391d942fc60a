/*
 * Selects only the text string of an onboarding tag suggestion, which is nullable and has no
 * arguments or nested fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString

object ExposedOnBoardingSuggestedTagsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type
    ).build()
  )
}

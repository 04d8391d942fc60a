/*
 * Describes a minimal query to the Apollo runtime. It takes a track by the id variable and reads
 * only its nullable title, with no fragments or __typename involved.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString
import com.galvoto.type.Track

public object GetTestQuerySelections {
  private val __track: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both track and title are nullable, so an unknown id gives a null track rather than an error.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "track",
      type = Track.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(
      selections = __track
    ).build()
  )
}

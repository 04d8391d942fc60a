/*
 * Describes the selection tree that fetches one track by the id variable and reads it through the
 * collaboration-track fragment. __track must be declared before __root, because the object
 * initializes its properties in order and __root embeds __track.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CollaborationTrackFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Track

object GetCollaborationTrackQuerySelections {
  /**
   * The fragment's only possible type is Track, so its fields apply only when the returned
   * __typename is exactly Track.
   */
  private val __track: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Track",
      possibleTypes = listOf("Track")
    ).selections(CollaborationTrackFragmentSelections.__root).build()
  )

  /**
   * The id argument is bound to the operation variable of the same name, so each id requested gets
   * its own entry for this field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "track",
      type = Track.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build()
    )).selections(__track).build()
  )
}

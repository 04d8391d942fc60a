/*
 * Selects one page of a playlist's tracks; each page is read through PageTracksFragmentSelections
 * once its type name matches Page_Track.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object PlaylistTracksFragmentSelections {
  private val __tracks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.galvoto.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Track",
      possibleTypes = listOf("Page_Track")
    ).selections(PageTracksFragmentSelections.__root).build()
  )

  /**
   * The page, search and size arguments are bound to operation variables named page, word and
   * size, so any operation using this fragment must declare those variables. Note that the search
   * argument takes the variable named word, not search. Sorting is fixed to ascending by
   * ADDED_TIME, and a caller has no variable to change it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tracks",
      type = com.galvoto.type.Page_Track.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build(),
      CompiledArgument.Builder(
        name = "search",
        value = CompiledVariable("word")
      ).build(),
      CompiledArgument.Builder(
        name = "size",
        value = CompiledVariable("size")
      ).build(),
      CompiledArgument.Builder(
        name = "sort",
        value = mapOf(
          "direction" to "ASC",
          "playlistTracksSortProperty" to "ADDED_TIME"
        )
      ).build()
    )).selections(__tracks).build()
  )
}

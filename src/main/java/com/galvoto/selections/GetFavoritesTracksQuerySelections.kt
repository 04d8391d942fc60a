/*
 * Describes the response shape of a paged query on `favoriteTracks`. `__root` passes the `page`
 * and `size` variables under argument names that match them, and the nested list reads
 * `__typename` and then spreads the selections of the track-page fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageTracksFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Track

object GetFavoritesTracksQuerySelections {
  /**
   * `__typename` comes first, so the response carries the concrete type that the Page_Track
   * condition is checked against.
   */
  private val __favoriteTracks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Track",
      possibleTypes = listOf("Page_Track")
    ).selections(PageTracksFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("favoriteTracks", Page_Track.type)
      .arguments(listOf(
        CompiledArgument.Builder("page", CompiledVariable("page")).build(),
        CompiledArgument.Builder("size", CompiledVariable("size")).build()
      ))
      .selections(__favoriteTracks).build()
  )
}

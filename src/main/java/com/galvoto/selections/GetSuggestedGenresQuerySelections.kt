/*
 * Describes the listener onboarding genre query to the Apollo runtime. It has one argument-free
 * root field that returns a list, and each element is read through the shared suggested-genre
 * fragment selections, keyed on its __typename.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnBoardingSuggestedGenreFragmentSelections
import com.galvoto.type.ExposedListenerOnboardingSuggestedGenre
import com.galvoto.type.GraphQLString

public object GetSuggestedGenresQuerySelections {
  /**
   * The non-null __typename decides whether the fragment applies; only objects reporting
   * ExposedListenerOnboardingSuggestedGenre receive its fields.
   */
  private val __listenerOnboardingSuggestedGenres: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboardingSuggestedGenre",
      possibleTypes = listOf(
        "ExposedListenerOnboardingSuggestedGenre"
      )
    ).selections(
      selections = ExposedOnBoardingSuggestedGenreFragmentSelections.__root
    ).build()
  )

  /**
   * list() without notNull allows both the list and its elements to be null, so an empty, absent
   * or partly null answer all stay valid.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listenerOnboardingSuggestedGenres",
      type = ExposedListenerOnboardingSuggestedGenre.type.list()
    ).selections(
      selections = __listenerOnboardingSuggestedGenres
    ).build()
  )
}

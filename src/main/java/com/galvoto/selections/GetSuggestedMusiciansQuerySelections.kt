/*
 * Describes the onboarding musician groups query to the Apollo runtime. It has one argument-free
 * root field that returns a single nullable object rather than a list, and that object is read
 * through the shared musicians fragment selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnBoardingMusiciansFragmentSelections
import com.galvoto.type.ExposedListenerOnboardingSuggestedMusicianGroups
import com.galvoto.type.GraphQLString

public object GetSuggestedMusiciansQuerySelections {
  /**
   * __typename is requested as non-null so the runtime can test the object against the single
   * possible type before applying the fragment fields.
   */
  private val __listenerOnboardingSuggestedMusiciansGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboardingSuggestedMusicianGroups",
      possibleTypes = listOf(
        "ExposedListenerOnboardingSuggestedMusicianGroups"
      )
    ).selections(
      selections = ExposedOnBoardingMusiciansFragmentSelections.__root
    ).build()
  )

  /**
   * This field is nullable and not a list, unlike the genre and tag queries, so one group object
   * or null comes back.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listenerOnboardingSuggestedMusiciansGroups",
      type = ExposedListenerOnboardingSuggestedMusicianGroups.type
    ).selections(
      selections = __listenerOnboardingSuggestedMusiciansGroups
    ).build()
  )
}

/*
 * Describes the onboarding tag query to the Apollo runtime. It has one argument-free root field
 * that returns a nullable list, and each element is read through the shared suggested-tags
 * fragment selections once its __typename matches.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ExposedOnBoardingSuggestedTagsFragmentSelections
import com.galvoto.type.ExposedListenerOnboardingSuggestedTag
import com.galvoto.type.GraphQLString

public object GetSuggestedTagsQuerySelections {
  /**
   * The fragment fields apply only to objects whose non-null __typename equals
   * ExposedListenerOnboardingSuggestedTag.
   */
  private val __listenerOnboardingSuggestedTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedListenerOnboardingSuggestedTag",
      possibleTypes = listOf(
        "ExposedListenerOnboardingSuggestedTag"
      )
    ).selections(
      selections = ExposedOnBoardingSuggestedTagsFragmentSelections.__root
    ).build()
  )

  /**
   * list() leaves the list and its items nullable, so null entries pass through instead of failing
   * the whole response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listenerOnboardingSuggestedTags",
      type = ExposedListenerOnboardingSuggestedTag.type.list()
    ).selections(
      selections = __listenerOnboardingSuggestedTags
    ).build()
  )
}

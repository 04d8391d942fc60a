package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageFanFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Fan
import com.galvoto.type.Track

public object GetTrackFansQuerySelections {
  /**
   * __typename sits beside the Page_Fan fragment so the returned type can be checked against
   * possibleTypes before PageFanFragmentSelections applies.
   */
  private val __fans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Fan",
      possibleTypes = listOf(
        "Page_Fan"
      )
    ).selections(
      selections = PageFanFragmentSelections.__root
    ).build()
  )

  /**
   * The actions list is hard-coded to LIKE and REPOST. Only page and size come from operation
   * variables, so other actions can't be requested.
   */
  private val __track: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fans",
      type = Page_Fan.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "actions",
        value = listOf(
          "LIKE",
          "REPOST"
        )
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build(),
      CompiledArgument.Builder(
        name = "size",
        value = CompiledVariable("size")
      ).build()
    )).selections(
      selections = __fans
    ).build()
  )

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

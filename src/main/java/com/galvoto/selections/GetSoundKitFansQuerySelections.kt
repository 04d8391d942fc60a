/*
 * Describes the sound-kit fans query as a tree of selections that the Apollo runtime walks to
 * read, and for example cache, responses. The soundKit field takes the id variable, fans beneath
 * it takes the paging variables, and each fan object is read through the shared Page_Fan fragment
 * selections. Properties are declared leaf-first because object properties initialize top to
 * bottom.
 */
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
import com.galvoto.type.SoundKit

public object GetSoundKitFansQuerySelections {
  /**
   * The non-null __typename is matched against possibleTypes, so the Page_Fan fragment fields are
   * applied only when an object reports the type Page_Fan.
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
   * If this list came after __root, it would still be null when __root is built, so __root would
   * embed a null selection list.
   */
  private val __soundKit: List<CompiledSelection> = listOf(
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

  /**
   * The entry point for the query; soundKit is nullable, so a missing kit yields null rather than
   * an error.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "soundKit",
      type = SoundKit.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(
      selections = __soundKit
    ).build()
  )
}

/*
 * Describes the album fans query as three nested levels: album chosen by the id variable, its fans
 * page, and __typename plus the Page_Fan fragment inside that page. The private lists are declared
 * innermost first because object properties initialize in declaration order and each outer list
 * reads the one above it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageFanFragmentSelections
import com.galvoto.type.Album
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Fan

object GetAlbumFansQuerySelections {
  private val __fans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Fan",
      possibleTypes = listOf("Page_Fan")
    )
      .selections(PageFanFragmentSelections.__root)
      .build()
  )

  /**
   * The actions argument is a fixed two-item list built into the selection, while page and size
   * come from variables, so only paging varies between executions. For example, page 0 and page 1
   * with the same size become separate cached fans entries under the same album.
   */
  private val __album: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fans",
      type = Page_Fan.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "actions",
          value = listOf("LIKE", "REPOST")
        ).build(),
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build(),
        CompiledArgument.Builder(
          name = "size",
          value = CompiledVariable("size")
        ).build()
      ))
      .selections(__fans)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "album",
      type = Album.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build()
      ))
      .selections(__album)
      .build()
  )
}

/*
 * Compiled selection for the collaborationPlaylists query, reading a Page_Playlist through
 * __typename and the PagePlaylistListFrament fragment. Its paging, search and sort arguments all
 * come from operation variables.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PagePlaylistListFramentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Playlist

object GetCollaborationPlaylistsQuerySelections {
  /**
   * The fragment's type condition and possibleTypes both name only Page_Playlist, so its fields
   * apply only when the returned __typename is Page_Playlist.
   */
  private val __collaborationPlaylists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Playlist",
      possibleTypes = listOf("Page_Playlist")
    )
      .selections(PagePlaylistListFramentSelections.__root)
      .build()
  )

  /**
   * page and size share their names with their variables, but search and sort are bound to word
   * and playlistSortFieldInput. Declaring this list after __collaborationPlaylists ensures the
   * nested list is already initialized when it is referenced.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collaborationPlaylists",
      type = Page_Playlist.type
    )
      .arguments(listOf(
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
          value = CompiledVariable("playlistSortFieldInput")
        ).build()
      ))
      .selections(__collaborationPlaylists)
      .build()
  )
}

/*
 * Compiled selection for a collaborationPlaylists query that returns a Page_Playlist read through
 * __typename and the PagePlaylistListTrackFrament fragment. It matches
 * GetCollaborationPlaylistsQuerySelections in every argument and variable and differs only in that
 * fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PagePlaylistListTrackFramentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Playlist

object GetCollaborationPlaylistsCanAddTrackQuerySelections {
  private val __collaborationPlaylists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Playlist",
      possibleTypes = listOf("Page_Playlist")
    )
      .selections(PagePlaylistListTrackFramentSelections.__root)
      .build()
  )

  /**
   * Two arguments are bound to variables with other names: search reads the variable word, and
   * sort reads playlistSortFieldInput, so the operation must declare those names. All four
   * resolved arguments key the cached field. For example, page 2 searched with one word is stored
   * apart from page 2 searched with another.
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

/*
 * Describes a paged, searchable and sortable query on `followingPlaylists` whose items are read
 * through the playlist-list-track fragment. Its fields and arguments match
 * GetFollowingPlaylistsQuerySelections, and the two differ only in the fragment they spread.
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

object GetFollowingPlaylistsCanAddTrackQuerySelections {
  private val __followingPlaylists: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Playlist",
      possibleTypes = listOf("Page_Playlist")
    ).selections(PagePlaylistListTrackFramentSelections.__root).build()
  )

  /**
   * Two arguments take variables with different names: server `search` reads the variable `word`,
   * and `sort` reads `playlistSortFieldInput`. Callers must supply these variable names, while
   * `page` and `size` match one to one.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("followingPlaylists", Page_Playlist.type)
      .arguments(listOf(
        CompiledArgument.Builder("page", CompiledVariable("page")).build(),
        CompiledArgument.Builder("search", CompiledVariable("word")).build(),
        CompiledArgument.Builder("size", CompiledVariable("size")).build(),
        CompiledArgument.Builder("sort", CompiledVariable("playlistSortFieldInput")).build()
      ))
      .selections(__followingPlaylists).build()
  )
}

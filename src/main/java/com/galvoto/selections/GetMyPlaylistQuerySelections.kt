/*
 * Describes the response shape of a query for one page of the caller's playlists, searched, paged
 * and sorted by operation variables. It has the same arguments and nesting as
 * GetMyPlaylistCanAddTrackQuerySelections but reads each page through
 * PagePlaylistListFramentSelections. __myPlaylists must stay declared above __root, which reads it
 * while the object initializes.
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

object GetMyPlaylistQuerySelections {
  private val __myPlaylists = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "Page_Playlist",
          possibleTypes = listOf("Page_Playlist")
        )
        .selections(PagePlaylistListFramentSelections.__root)
        .build()
  )

  /**
   * search is bound to the variable word and sort to playlistSortFieldInput, so renaming an
   * operation variable requires changing the matching CompiledVariable here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "myPlaylists",
          type = Page_Playlist.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("page", CompiledVariable("page")).build(),
          CompiledArgument.Builder("search", CompiledVariable("word")).build(),
          CompiledArgument.Builder("size", CompiledVariable("size")).build(),
          CompiledArgument.Builder("sort", CompiledVariable("playlistSortFieldInput")).build()
        ))
        .selections(__myPlaylists)
        .build()
  )
}

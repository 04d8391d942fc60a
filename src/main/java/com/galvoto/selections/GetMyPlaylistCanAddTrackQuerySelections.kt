/*
 * Describes the response shape of a query for one page of the caller's playlists, searched, paged
 * and sorted by operation variables. __root wraps the myPlaylists field around __myPlaylists,
 * which pairs a non-null __typename with a fragment that applies only to Page_Playlist. The page's
 * content comes from PagePlaylistListTrackFramentSelections, so changes to that fragment change
 * what this query reads.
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

object GetMyPlaylistCanAddTrackQuerySelections {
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
        .selections(PagePlaylistListTrackFramentSelections.__root)
        .build()
  )

  /**
   * The argument and variable names differ for search, which reads word, and sort, which reads
   * playlistSortFieldInput, so each CompiledVariable must match the operation's variable names,
   * not the argument names.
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

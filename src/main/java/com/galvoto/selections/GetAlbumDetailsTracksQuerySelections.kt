/*
 * Describes a query that reads one page of an album's assets. The album is looked up by the
 * albumID variable. Its assets field takes the size, page and filters variables and returns a
 * Page_AlbumAsset, whose fields come from the list fragment's selections. The lists are declared
 * from the inside out, first __assets, then __album, then __root, because each one reads the list
 * declared before it during object initialization.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageAlbumAssetListFragmentSelections
import com.galvoto.type.Album
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_AlbumAsset

object GetAlbumDetailsTracksQuerySelections {
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_AlbumAsset",
      possibleTypes = listOf("Page_AlbumAsset")
    ).selections(PageAlbumAssetListFragmentSelections.__root).build()
  )

  /**
   * Each argument here takes a variable with the same name.
   */
  private val __album: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = Page_AlbumAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("size", CompiledVariable("size")).build(),
      CompiledArgument.Builder("page", CompiledVariable("page")).build(),
      CompiledArgument.Builder("filters", CompiledVariable("filters")).build()
    )).selections(__assets).build()
  )

  /**
   * The id argument of album is taken from the albumID variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "album",
      type = Album.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("albumID")).build()
    )).selections(__album).build()
  )
}

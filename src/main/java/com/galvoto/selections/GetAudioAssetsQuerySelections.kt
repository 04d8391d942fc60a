/*
 * Describes a query that reads a page of audio assets through the member. The path runs member,
 * then assets of type Asset, then audioAssets, which takes the extension, size and page variables.
 * It ends at a Page_AudioAsset whose fields come from its fragment. The lists are declared from
 * the inside out so that each one is initialized before the next one reads it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageAudioAssetFragmentSelections
import com.galvoto.type.Asset
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Page_AudioAsset

object GetAudioAssetsQuerySelections {
  private val __audioAssets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_AudioAsset",
      possibleTypes = listOf("Page_AudioAsset")
    ).selections(PageAudioAssetFragmentSelections.__root).build()
  )

  /**
   * The three paging and format arguments each map to a variable with the same name.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "audioAssets",
      type = Page_AudioAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("extension", CompiledVariable("extension")).build(),
      CompiledArgument.Builder("size", CompiledVariable("size")).build(),
      CompiledArgument.Builder("page", CompiledVariable("page")).build()
    )).selections(__audioAssets).build()
  )

  /**
   * The member's assets field takes no arguments; it only leads to audioAssets.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = Asset.type
    ).selections(__assets).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build()
  )
}

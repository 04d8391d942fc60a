/*
 * Describes the paged image-asset query as nested selection lists. The path runs from member to
 * assets to imageAssets, which takes size and page arguments, and then into the page fragment's
 * fields. This is the same shape as the binary-asset selections, differing only in the asset field
 * and its fragment. Inner lists come first because object properties initialize in declaration
 * order and each outer list embeds the list above it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageImageAssetFragmentSelections
import com.galvoto.type.Asset
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Page_ImageAsset

object GetImageAssetsQuerySelections {
  /**
   * __typename is selected beside the fragment so its fields are applied only when the returned
   * type is Page_ImageAsset.
   */
  private val __imageAssets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_ImageAsset",
      possibleTypes = listOf("Page_ImageAsset")
    ).selections(PageImageAssetFragmentSelections.__root).build()
  )

  /**
   * size and page come from operation variables. For example, page 0 and page 1 at size 20 are
   * stored as separate field entries.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageAssets",
      type = Page_ImageAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("size", CompiledVariable("size")).build(),
      CompiledArgument.Builder("page", CompiledVariable("page")).build()
    )).selections(__imageAssets).build()
  )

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

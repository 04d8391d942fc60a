/*
 * Describes the paged binary-asset query as nested Apollo selection lists. The path runs from
 * member to assets to binaryAssets, which takes size and page arguments, and then into the page
 * fragment's fields. The Apollo runtime reads this tree when it walks response data or the
 * normalized cache. Inner lists are declared first because object properties initialize top to
 * bottom and each outer list embeds the list above it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageBinaryAssetFragmentSelections
import com.galvoto.type.Asset
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.Page_BinaryAsset

object GetBinaryAssetsQuerySelections {
  /**
   * __typename is selected beside the fragment so the runtime can compare it with the fragment's
   * only possible type, Page_BinaryAsset, before applying the fragment's fields.
   */
  private val __binaryAssets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_BinaryAsset",
      possibleTypes = listOf("Page_BinaryAsset")
    ).selections(PageBinaryAssetFragmentSelections.__root).build()
  )

  /**
   * size and page are read from the operation variables at run time. Each distinct pair, such as
   * size 20 with page 0 and size 20 with page 1, is stored as its own field entry.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "binaryAssets",
      type = Page_BinaryAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("size", CompiledVariable("size")).build(),
      CompiledArgument.Builder("page", CompiledVariable("page")).build()
    )).selections(__binaryAssets).build()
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

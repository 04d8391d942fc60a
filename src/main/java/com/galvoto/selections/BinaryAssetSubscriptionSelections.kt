/*
 * Describes the selection set of the binary asset subscription. The subscribeBinaryAsset field
 * takes the assetId variable and returns a BinaryAsset. From it the subscription reads __typename
 * and the fields listed by the BinaryAsset fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.BinaryAssetFragmentSelections
import com.galvoto.type.BinaryAsset
import com.galvoto.type.GraphQLString

object BinaryAssetSubscriptionSelections {
  /**
   * Declared before __root because object properties are initialized in order; declaring it later
   * would give __root a null list.
   */
  private val __subscribeBinaryAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BinaryAsset",
      possibleTypes = listOf("BinaryAsset")
    ).selections(BinaryAssetFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeBinaryAsset",
      type = BinaryAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build()
    )).selections(__subscribeBinaryAsset).build()
  )
}

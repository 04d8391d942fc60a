/*
 * Describes the selection set of the asset update mutation. The upload field is called with the
 * asset variable and returns an Asset. From that Asset it reads __typename and the fields listed
 * by the Asset fragment's selections.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AssetFragmentSelections
import com.galvoto.type.Asset
import com.galvoto.type.GraphQLString

object AssetUpdateMutationSelections {
  /**
   * Declared before __root because object properties are initialized from top to bottom, and
   * __root reads this list. __typename is non-null and sits beside the fragment that applies to
   * Asset.
   */
  private val __upload: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Asset",
      possibleTypes = listOf("Asset")
    ).selections(AssetFragmentSelections.__root).build()
  )

  /**
   * The argument named asset is filled from the operation variable with the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "upload",
      type = Asset.type
    ).arguments(listOf(
      CompiledArgument.Builder("asset", CompiledVariable("asset")).build()
    )).selections(__upload).build()
  )
}

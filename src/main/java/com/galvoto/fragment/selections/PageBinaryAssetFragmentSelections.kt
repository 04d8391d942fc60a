/*
 * Selects one page of binary assets: a content list read through BinaryAssetFragmentSelections on
 * BinaryAsset, plus four non-null paging fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.BinaryAssetFragmentSelections
import com.galvoto.type.BinaryAsset
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

object PageBinaryAssetFragmentSelections {
  /**
   * Unlike the audio and image pages, __typename here is nullable. The spread still applies only
   * to elements whose __typename is "BinaryAsset".
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BinaryAsset",
      possibleTypes = listOf("BinaryAsset")
    ).selections(BinaryAssetFragmentSelections.__root).build()
  )

  /**
   * content is a nullable list of nullable items, while number, numberOfElements, last and
   * totalPages are non-null. first, size and totalElements are not selected.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = BinaryAsset.type.list()
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numberOfElements",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalPages",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}

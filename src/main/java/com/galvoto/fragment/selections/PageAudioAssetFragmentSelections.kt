/*
 * Selects one page of audio assets: a content list read through AudioAssetFragmentSelections on
 * AudioAsset, plus four non-null paging fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AudioAssetFragmentSelections
import com.galvoto.type.AudioAsset
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

object PageAudioAssetFragmentSelections {
  /**
   * __typename is wrapped in notNull(), and the AudioAsset spread applies to an element only when
   * its __typename is "AudioAsset".
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AudioAsset",
      possibleTypes = listOf("AudioAsset")
    ).selections(AudioAssetFragmentSelections.__root).build()
  )

  /**
   * content is AudioAsset.type.list(), so the list and each item may be null, while number,
   * numberOfElements, last and totalPages are non-null. first, size and totalElements are not
   * selected, so data read through this shape carries no total element count.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = AudioAsset.type.list()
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

/*
 * Describes the selection set of the audio asset subscription. The subscribeAudioAsset field takes
 * the assetId variable and returns an AudioAsset. From it the subscription reads __typename and
 * the fields of the AudioAsset fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AudioAssetFragmentSelections
import com.galvoto.type.AudioAsset
import com.galvoto.type.GraphQLString

object AudioAssetSubscriptionSelections {
  /**
   * Declared before __root because object properties are initialized in order, and __root reads
   * this list when it is built.
   */
  private val __subscribeAudioAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AudioAsset",
      possibleTypes = listOf("AudioAsset")
    ).selections(AudioAssetFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeAudioAsset",
      type = AudioAsset.type
    ).arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build()
    )).selections(__subscribeAudioAsset).build()
  )
}

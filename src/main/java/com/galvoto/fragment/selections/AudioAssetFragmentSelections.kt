/*
 * Lists the fields an audio asset fragment requests: id, status, error, creation date, a signed
 * URL and a file object narrowed to Audio, whose fields come from AudioFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.AudioFragmentSelections
import com.galvoto.type.Audio
import com.galvoto.type.Date
import com.galvoto.type.GraphQLString
import com.galvoto.type.Status

object AudioAssetFragmentSelections {
  /**
   * A required __typename is paired with an inline fragment on Audio, so the audio fields apply
   * only when the returned object reports that type.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Audio",
      possibleTypes = listOf("Audio")
    ).selections(AudioFragmentSelections.__root).build()
  )

  /**
   * signedUrl is selected both here on the asset and inside the audio file selection; they are
   * separate fields on different objects.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Audio.type
    ).selections(__file).build(),
    CompiledField.Builder(
      name = "status",
      type = Status.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "created",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "signedUrl",
      type = GraphQLString.type
    ).build()
  )
}

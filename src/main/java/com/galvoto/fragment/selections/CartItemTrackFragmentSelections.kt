/*
 * Selects a track item's playback data: the url of its hls AudioFile, the duration of its bundle's
 * hls Audio, and its id.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Audio
import com.galvoto.type.AudioFile
import com.galvoto.type.GraphQLString
import com.galvoto.type.Long
import com.galvoto.type.TrackBundle

public object CartItemTrackFragmentSelections {
  /**
   * Serves the top-level hls field, whose type is AudioFile.
   */
  private val __hls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Serves bundle.hls, whose type is Audio. The suffix keeps it apart from __hls, which serves a
   * different field that is also named hls.
   */
  private val __hls1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = Long.type
    ).build()
  )

  /**
   * The bundle reads nothing but its nested hls duration.
   */
  private val __bundle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hls",
      type = Audio.type
    )
    .selections(__hls1)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hls",
      type = AudioFile.type
    )
    .selections(__hls)
    .build(),
    CompiledField.Builder(
      name = "bundle",
      type = TrackBundle.type
    )
    .selections(__bundle)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build()
  )
}

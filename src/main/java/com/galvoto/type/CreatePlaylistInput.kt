package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.CreatePlaylistInput_InputAdapter

/**
 * Params to drive playlist creation
 */
data class CreatePlaylistInput(
  /**
   * the description of the playlist
   */
  val description: Optional<String?> = Optional.Absent,
  /**
   * an optional list of strings of topics / descriptions
   */
  val tags: Optional<List<String?>?> = Optional.Absent,
  /**
   * the title of the playlist
   */
  val title: Optional<String?> = Optional.Absent,
  /**
   * visibility of the playlist
   */
  val visibility: Optional<Visibility?> = Optional.Absent,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, CreatePlaylistInput_InputAdapter)
}
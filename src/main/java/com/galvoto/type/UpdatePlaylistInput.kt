/*
 * Holds the optional fields of a playlist update and builds a marshaller from its generated
 * adapter.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.UpdatePlaylistInput_InputAdapter

/**
 * Absent leaves a field out, while Present(null) sends an explicit null.
 */
data class UpdatePlaylistInput(
  val description: Optional<String?> = Optional.Absent,
  val tags: Optional<List<String>?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val visibility: Optional<Visibility?> = Optional.Absent
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, UpdatePlaylistInput_InputAdapter)
}

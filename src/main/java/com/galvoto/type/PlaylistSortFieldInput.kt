/*
 * Sort input whose property may be absent, explicitly null, or set.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

data class PlaylistSortFieldInput(
  val playlistSortProperty: Optional<PlaylistSortProperty?> = Optional.Absent,
) {
  /**
   * Passes this instance and its generated adapter to InputV2.marshaller to build the field
   * marshaller.
   */
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, PlaylistSortFieldInput_InputAdapter)
}

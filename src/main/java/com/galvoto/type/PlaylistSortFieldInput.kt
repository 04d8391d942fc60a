package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Leaving the property Absent omits it from the input rather than sending null.
 */
data class PlaylistSortFieldInput(
  val playlistSortProperty: Optional<PlaylistSortProperty?> = Optional.Absent,
)

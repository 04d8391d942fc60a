package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are omitted. For tags and visibility, Present(null) sends an explicit null.
 */
data class UpdatePlaylistInput(
  val description: Optional<String?> = Optional.Absent,
  val tags: Optional<List<String>?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val visibility: Optional<Visibility?> = Optional.Absent
)

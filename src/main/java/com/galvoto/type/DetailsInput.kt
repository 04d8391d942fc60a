package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class DetailsInput(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val proSociety: Optional<String?> = Optional.Absent,
)

package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class ActivityInput(
  val itemId: Optional<String?> = Optional.Absent,
  val position: Optional<Int?> = Optional.Absent,
  val queryId: Optional<String?> = Optional.Absent,
  val type: Optional<Action?> = Optional.Absent,
  val userId: Optional<String?> = Optional.Absent,
)

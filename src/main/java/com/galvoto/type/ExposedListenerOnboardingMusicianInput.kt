/*
 * Input where ad is required and memberId is omitted unless set.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class ExposedListenerOnboardingMusicianInput(
  val ad: Boolean,
  val memberId: Optional<String?> = Optional.Absent,
)

/*
 * Both displayName and username default to Absent, so each can be omitted independently.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class ExposedListenerOnboardingProfilePersonalDetailsInput(
  val displayName: Optional<String?> = Optional.Absent,
  val username: Optional<String?> = Optional.Absent,
)

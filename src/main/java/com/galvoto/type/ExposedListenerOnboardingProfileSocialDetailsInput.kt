/*
 * All fields default to Absent; usernamePerSocialNetwork takes Any?, so the compiler never checks
 * its shape.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class ExposedListenerOnboardingProfileSocialDetailsInput(
  val avatar: Optional<ImageInput?> = Optional.Absent,
  val bio: Optional<String?> = Optional.Absent,
  val usernamePerSocialNetwork: Optional<Any?> = Optional.Absent,
)

/*
 * Holds a user's profile fields as a GraphQL input object. Every field defaults to
 * Optional.Absent, so a caller sets only the fields to send and the rest are left out of the
 * request; Optional.Present(null) instead sends an explicit null. marshaller() passes this
 * instance and ProfileInput_InputAdapter to InputV2.marshaller to get an InputFieldMarshaller.
 */
package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional
import kotlin.Long
import com.galvoto.type.adapter.ProfileInput_InputAdapter

@Suppress("warnings",
          "RedundantVisibilityModifier"
)
/**
 * Users Profiles
 */
data class ProfileInput(
    val achievements: Optional<List<AchievementType>?> = Optional.Absent,
    val avatar: Optional<ImageInput?> = Optional.Absent,
    val badges: Optional<List<BadgeType>?> = Optional.Absent,
    val bio: Optional<String?> = Optional.Absent,
    val displayName: Optional<String?> = Optional.Absent,
    val ipiNumber: Optional<String?> = Optional.Absent,
    val location: Optional<String?> = Optional.Absent,
    val memberId: Optional<String?> = Optional.Absent,
    val proPageDomain: Optional<String?> = Optional.Absent,
    val proSociety: Optional<PerformanceSociety?> = Optional.Absent,
    val socialNetworkLinkMap: Optional<Any?> = Optional.Absent,
    val tags: Optional<List<String>?> = Optional.Absent,
    val username: Optional<String?> = Optional.Absent,
    /**
     * Old v2 user id 
     */
    val v2Id: Optional<Long?> = Optional.Absent
) {
  /**
   * A new marshaller is built on each call from this instance's values. Because the class is
   * immutable, use copy() to change a field and then marshal the copy.
   */
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, ProfileInput_InputAdapter)
}

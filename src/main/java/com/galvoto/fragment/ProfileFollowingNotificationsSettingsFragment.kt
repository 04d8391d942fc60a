package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.ExposedProfileFollowNotificationType

/**
 * types may be null, and so may any single entry in it.
 */
data class ProfileFollowingNotificationsSettingsFragment(
  val hasEnabled: Boolean,
  val types: List<ExposedProfileFollowNotificationType?>?
) : Fragment.Data

package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FeatureStatus

/**
 * Both statuses are nullable; a missing key yields null rather than failing.
 */
data class UserFeatureFragment(
  val beatsId: FeatureStatus?,
  val distribution: FeatureStatus?
) : Fragment.Data

/*
 * Holds one suggested onboarding entry: a required ad flag plus an optional profile and an
 * optional track, each wrapping its own nested fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ExposedOnBoardingSuggestedMusiciansFragment(
  val anAd: Boolean,
  val profile: Profile?,
  val track: Track?
) : Fragment.Data {
  data class Profile(
    val __typename: String,
    val onBoardingProfileFragment: OnBoardingProfileFragment
  )

  data class Track(
    val __typename: String,
    val onBoardingTrackFragment: OnBoardingTrackFragment
  )
}

/*
 * Lists the fields of one suggested musician in listener onboarding: a required anAd flag plus a
 * profile and a track, each narrowed by an inline fragment onto onboarding-specific shared
 * selections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.OnBoardingProfileFragmentSelections
import com.galvoto.fragment.selections.OnBoardingTrackFragmentSelections
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Profile
import com.galvoto.type.Track

object ExposedOnBoardingSuggestedMusiciansFragmentSelections {
  /**
   * Profile fields come from OnBoardingProfileFragmentSelections when the required __typename is
   * Profile.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    ).selections(OnBoardingProfileFragmentSelections.__root).build()
  )

  /**
   * Track fields come from OnBoardingTrackFragmentSelections when __typename is Track. Keep both
   * private lists above __root, which reads them during object initialization.
   */
  private val __track: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Track",
      possibleTypes = listOf("Track")
    ).selections(OnBoardingTrackFragmentSelections.__root).build()
  )

  /**
   * anAd is the only non-null field here; profile and track may each come back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "anAd",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build(),
    CompiledField.Builder(
      name = "track",
      type = Track.type
    ).selections(__track).build()
  )
}

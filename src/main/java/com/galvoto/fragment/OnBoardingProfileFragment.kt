/*
 * Holds the onboarding profile fields read from a GraphQL response; the avatar carries an artwork
 * fragment alongside its __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.BadgeType

data class OnBoardingProfileFragment(
  val memberId: String?,
  val v2Id: Long?,
  val avatar: Avatar?,
  val displayName: String?,
  val username: String?,
  val location: String?,
  val bio: String?,
  val badges: List<BadgeType?>?,
  val activities: Activities?
) : Fragment.Data {
  data class Activities(
    val play: Long
  )

  data class Avatar(
    val __typename: String,
    val artworkFragment: ArtworkFragment
  )
}

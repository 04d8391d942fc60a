/*
 * Holds a member's optional profile fields and badges; Avatar pairs an optional __typename with
 * the ArtworkFragment read from the same avatar object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.type.BadgeType

data class SimpleProfileFragment(
  val memberId: String?,
  val v2Id: Long?,
  val avatar: Avatar?,
  val displayName: String?,
  val username: String?,
  val location: String?,
  val bio: String?,
  val badges: List<BadgeType>?,
) : Fragment.Data {
  data class Avatar(
    val __typename: String?,
    val artworkFragment: ArtworkFragment,
  )
}

/*
 * Holds a collaborator's public profile fields and badge list. Avatar requires a __typename and
 * carries the image fragment read from the same object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ImageFragment
import com.galvoto.type.BadgeType

data class CollaboratorProfileFragment(
  val v2Id: Long?,
  val displayName: String?,
  val username: String?,
  val location: String?,
  val avatar: Avatar?,
  val badges: List<BadgeType>?,
) : Fragment.Data {
  data class Avatar(
    val __typename: String,
    val imageFragment: ImageFragment,
  )
}

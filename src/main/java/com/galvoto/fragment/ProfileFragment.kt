/*
 * Holds a profile from a GraphQL response as plain values plus wrapper objects, each pairing a
 * __typename with a fragment type. Conversion goes through FragmentV2 with
 * ProfileFragmentImpl_ResponseAdapter and ProfileFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ProfileFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ActivitiesFragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.ProfileInventoryStatsFragment
import com.galvoto.fragment.ProfileSocialStatsFragment
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.type.BadgeType

/**
 * Has thirteen nullable properties, with no achievements or urls, and lists socialInteractions
 * before activities, the same order its adapter uses.
 */
data class ProfileFragment(
  val memberId: String?,
  val v2Id: Long?,
  val avatar: Avatar?,
  val displayName: String?,
  val username: String?,
  val location: String?,
  val bio: String?,
  val badges: List<BadgeType>?,
  val socialLinks: List<SocialLink?>?,
  val socialInteractions: Any?,
  val activities: Activities?,
  val profileSocialStats: ProfileSocialStats?,
  val profileInventoryStats: ProfileInventoryStats?,
) : Fragment.Data {
  /**
   * Lets code that expects a ResponseFieldMarshaller write this instance through FragmentV2.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ProfileFragmentImpl_ResponseAdapter.ProfileFragment, ProfileFragmentSelections.__root)

  companion object {
    // Makes ProfileFragment(reader) build an instance from an older ResponseReader.
    operator fun invoke(reader: ResponseReader): ProfileFragment =
        FragmentV2.read(reader, ProfileFragmentImpl_ResponseAdapter.ProfileFragment, ProfileFragmentSelections.__root)

    // Each call returns a fresh mapper that delegates to invoke.
    fun Mapper(): ResponseFieldMapper<ProfileFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The wrappers keep __typename optional but always hold their fragment, matching how the
   * adapters build them.
   */
  data class Avatar(
    val __typename: String?,
    val artworkFragment: ArtworkFragment,
  )

  data class SocialLink(
    val __typename: String?,
    val socialLinkFragment: SocialLinkFragment,
  )

  data class Activities(
    val __typename: String?,
    val activitiesFragment: ActivitiesFragment,
  )

  data class ProfileSocialStats(
    val __typename: String?,
    val profileSocialStatsFragment: ProfileSocialStatsFragment,
  )

  data class ProfileInventoryStats(
    val __typename: String?,
    val profileInventoryStatsFragment: ProfileInventoryStatsFragment,
  )
}

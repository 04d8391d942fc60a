package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ActivitiesFragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.MetadataFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationStatus

data class CollaborationItemFragment(
  val artwork: Artwork?,
  val id: String?,
  val memberId: String?,
  val title: String?,
  val activities: Activities?,
  val metadata: Metadata?,
  val collaborations: List<Collaboration?>?,
) : Fragment.Data {
  data class Artwork(
    val __typename: String?,
    val artworkFragment: ArtworkFragment,
  )

  data class Activities(
    val __typename: String?,
    val activitiesFragment: ActivitiesFragment,
  )

  data class Metadata(
    val __typename: String?,
    val metadataFragment: MetadataFragment,
  )

  data class GuestCollaborator(
    val __typename: String?,
    val profileFragment: ProfileFragment,
  )

  data class Collaboration(
    val id: String?,
    val guestCollaborator: GuestCollaborator?,
    val role: CollaborationRole?,
    val status: CollaborationStatus?,
    val mainPublishingShare: Double?,
    val mainProfitShare: Double?,
  )
}

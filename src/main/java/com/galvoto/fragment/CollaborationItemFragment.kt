/*
 * Models an item that collaborations attach to. It has scalar identifiers and a title, three
 * wrapper objects that each pair __typename with a full nested fragment, and a list of
 * Collaboration entries. Reading through invoke or Mapper and writing through marshaller pass
 * FragmentV2 this type's adapter and selection root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CollaborationItemFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ActivitiesFragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.MetadataFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.type.CollaborationRole
import com.galvoto.type.CollaborationStatus

/**
 * collaborations may be null as a whole, and the list may also contain null entries.
 */
data class CollaborationItemFragment(
  val artwork: Artwork?,
  val id: String?,
  val memberId: String?,
  val title: String?,
  val activities: Activities?,
  val metadata: Metadata?,
  val collaborations: List<Collaboration?>?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CollaborationItemFragmentImpl_ResponseAdapter.CollaborationItemFragment, CollaborationItemFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CollaborationItemFragment =
        FragmentV2.read(reader, CollaborationItemFragmentImpl_ResponseAdapter.CollaborationItemFragment, CollaborationItemFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CollaborationItemFragment> = ResponseFieldMapper { invoke(it) }
  }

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

  /**
   * Reached through Collaboration.guestCollaborator, this wraps a ProfileFragment in the same way
   * the other wrappers wrap their fragments.
   */
  data class GuestCollaborator(
    val __typename: String?,
    val profileFragment: ProfileFragment,
  )

  /**
   * Unlike the wrappers, this class holds plain fields. Its role is the CollaborationRole enum
   * from com.galvoto.type, not the wrapper class of the same name in CollaborationFragment.
   */
  data class Collaboration(
    val id: String?,
    val guestCollaborator: GuestCollaborator?,
    val role: CollaborationRole?,
    val status: CollaborationStatus?,
    val mainPublishingShare: Double?,
    val mainProfitShare: Double?,
  )
}

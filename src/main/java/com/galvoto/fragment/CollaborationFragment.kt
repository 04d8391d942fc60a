/*
 * Models a collaboration record as nullable scalars plus four kinds of wrapper object, each
 * pairing a __typename with a complete nested fragment. The wrappers cover the collaboration item,
 * the guest and main collaborators' profiles, and role data. Reading through invoke or Mapper and
 * writing through marshaller hand FragmentV2 this type's JSON adapter and selection root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CollaborationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CollaborationItemFragment
import com.galvoto.fragment.CollaborationRoleDtoFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.type.CollaborationStatus
import java.util.Date

data class CollaborationFragment(
  val collaboratorId: String?,
  val confirmation: Boolean?,
  val created: Date?,
  val collaborationItem: CollaborationItem?,
  val guestCollaborator: GuestCollaborator?,
  val id: String?,
  val itemId: String?,
  val mainCollaborator: MainCollaborator?,
  val profitShare: Double?,
  val publishingShare: Double?,
  val mainProfitShare: Double?,
  val mainPublishingShare: Double?,
  val role: CollaborationRole?,
  val status: CollaborationStatus?,
  val collaborationRole: CollaborationRole?,
  val v2Id: Long?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CollaborationFragmentImpl_ResponseAdapter.CollaborationFragment, CollaborationFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CollaborationFragment =
        FragmentV2.read(reader, CollaborationFragmentImpl_ResponseAdapter.CollaborationFragment, CollaborationFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CollaborationFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class CollaborationItem(
    val __typename: String?,
    val collaborationItemFragment: CollaborationItemFragment,
  )

  /**
   * GuestCollaborator and MainCollaborator have the same shape, each wrapping a ProfileFragment,
   * but they are distinct types. A value of one therefore cannot be passed where the other is
   * expected.
   */
  data class GuestCollaborator(
    val __typename: String?,
    val profileFragment: ProfileFragment,
  )

  data class MainCollaborator(
    val __typename: String?,
    val profileFragment: ProfileFragment,
  )

  /**
   * The role and collaborationRole fields both use this one wrapper type, so each holds a complete
   * CollaborationRoleDtoFragment.
   */
  data class CollaborationRole(
    val __typename: String?,
    val collaborationRoleDtoFragment: CollaborationRoleDtoFragment,
  )
}

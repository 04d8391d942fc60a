/*
 * Holds an active collaboration: an optional guest collaborator and an optional role, each pairing
 * a __typename with the fragment its fields are read into.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CollaborationRoleDtoFragment
import com.galvoto.fragment.SimpleProfileFragment

data class ActiveCollaborationFragment(
  val guestCollaborator: GuestCollaborator?,
  val collaborationRole: CollaborationRole?,
) : Fragment.Data {
  data class GuestCollaborator(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment,
  )

  data class CollaborationRole(
    val __typename: String,
    val collaborationRoleDtoFragment: CollaborationRoleDtoFragment,
  )
}

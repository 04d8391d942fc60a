/*
 * Holds a collaboration's optional guest and role, each pairing its __typename with a nested
 * fragment; unlike the sibling fragments, it declares no marshaller or reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class SimpleCollaborationFragment(
  val guestCollaborator: GuestCollaborator?,
  val collaborationRole: CollaborationRole?
) : Fragment.Data {
  data class GuestCollaborator(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment
  )

  data class CollaborationRole(
    val __typename: String,
    val collaborationRoleDtoFragment: CollaborationRoleDtoFragment
  )
}

package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SimpleProfileFragment

data class PlaylistCollaborationFragment(
  val profile: Profile?,
  val isCollaborator: Boolean?,
  val isPendingApprovalForCollaborate: Boolean?,
) : Fragment.Data {
  data class Profile(
    val __typename: String?,
    val simpleProfileFragment: SimpleProfileFragment,
  )
}

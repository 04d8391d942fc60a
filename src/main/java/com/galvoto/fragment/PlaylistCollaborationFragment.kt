/*
 * Holds one playlist collaboration entry: a nullable profile wrapper pairing a __typename with a
 * SimpleProfileFragment, and two nullable flags. Reading and writing go through FragmentV2 with
 * PlaylistCollaborationFragmentImpl_ResponseAdapter and PlaylistCollaborationFragmentSelections.
 * Mapper() wraps the same invoke path in a ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PlaylistCollaborationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.SimpleProfileFragment

data class PlaylistCollaborationFragment(
  val profile: Profile?,
  val isCollaborator: Boolean?,
  val isPendingApprovalForCollaborate: Boolean?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PlaylistCollaborationFragmentImpl_ResponseAdapter.PlaylistCollaborationFragment, PlaylistCollaborationFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PlaylistCollaborationFragment =
        FragmentV2.read(reader, PlaylistCollaborationFragmentImpl_ResponseAdapter.PlaylistCollaborationFragment, PlaylistCollaborationFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PlaylistCollaborationFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * profile may be null in the parent, but a present profile always carries its
   * SimpleProfileFragment.
   */
  data class Profile(
    val __typename: String?,
    val simpleProfileFragment: SimpleProfileFragment,
  )
}

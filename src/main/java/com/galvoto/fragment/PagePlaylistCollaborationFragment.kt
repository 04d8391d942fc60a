/*
 * Holds one page of playlist collaborations with first, last, size and the other paging counters,
 * where totalElements is a Long. marshaller and the companion's invoke and Mapper route conversion
 * through FragmentV2 with the PagePlaylistCollaborationFragmentImpl_ResponseAdapter adapter and
 * the root selections, so this class only carries data.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PagePlaylistCollaborationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.PlaylistCollaborationFragment

data class PagePlaylistCollaborationFragment(
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PagePlaylistCollaborationFragmentImpl_ResponseAdapter.PagePlaylistCollaborationFragment, PagePlaylistCollaborationFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PagePlaylistCollaborationFragment =
        FragmentV2.read(reader, PagePlaylistCollaborationFragmentImpl_ResponseAdapter.PagePlaylistCollaborationFragment, PagePlaylistCollaborationFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PagePlaylistCollaborationFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Unlike the image asset page, __typename is nullable here. The collaboration fields come from
   * the same JSON object as __typename, not from a nested key.
   */
  data class Content(
    val __typename: String?,
    val playlistCollaborationFragment: PlaylistCollaborationFragment,
  )
}

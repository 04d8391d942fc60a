/*
 * Holds one page of playlists: six paging counters and flags, a Long totalElements, and a nullable
 * content list. marshaller and the companion's invoke and Mapper pass the
 * PagePlaylistFramentImpl_ResponseAdapter adapter and the root selections to FragmentV2, so
 * reading and writing are defined by that adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PagePlaylistFramentSelections
import com.apollographql.apollo3.api.Fragment

data class PagePlaylistFrament(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PagePlaylistFramentImpl_ResponseAdapter.PagePlaylistFrament, PagePlaylistFramentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PagePlaylistFrament =
        FragmentV2.read(reader, PagePlaylistFramentImpl_ResponseAdapter.PagePlaylistFrament, PagePlaylistFramentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PagePlaylistFrament> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each item carries a non-null __typename together with a PlaylistFragment.
   */
  data class Content(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  )
}

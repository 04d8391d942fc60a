/*
 * Holds one page of playlist-list entries: paging counters (first and last flags, page number,
 * sizes, totals) plus a nullable list of Content items. Reading and writing both go through
 * FragmentV2 with the same two arguments, the generated page adapter and the __root selection set,
 * so those must stay matched to the fields declared here.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PagePlaylistListTrackFramentSelections
import com.apollographql.apollo3.api.Fragment

data class PagePlaylistListTrackFrament(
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
      FragmentV2.marshaller(this, PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament, PagePlaylistListTrackFramentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PagePlaylistListTrackFrament =
        FragmentV2.read(reader, PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament, PagePlaylistListTrackFramentSelections.__root)

    // Mapper wraps invoke in a ResponseFieldMapper, so each reader it is given produces one page
    // object.
    fun Mapper(): ResponseFieldMapper<PagePlaylistListTrackFrament> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String,
    val canAddToPlaylist: Boolean,
    val playlistListFragment: PlaylistListFragment,
  )
}

package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only content and its elements may be null; all paging counters are required.
 */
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
  data class Content(
    val __typename: String,
    val canAddToPlaylist: Boolean,
    val playlistListFragment: PlaylistListFragment,
  )
}

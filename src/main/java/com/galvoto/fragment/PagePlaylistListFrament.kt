package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * content may be null and may hold null entries; the adapter requires every other field.
 */
public data class PagePlaylistListFrament(
  public val first: Boolean,
  public val last: Boolean,
  public val number: Int,
  public val numberOfElements: Int,
  public val size: Int,
  public val totalElements: Long,
  public val totalPages: Int,
  public val content: List<Content?>?,
) : Fragment.Data {
  public data class Content(
    public val __typename: String,
    public val playlistListFragment: PlaylistListFragment,
  )
}

/*
 * Holds one page of playlist list results: paging counts plus an optional list whose elements may
 * themselves be null, each pairing __typename with a PlaylistListFragment. Reading and writing
 * both go through FragmentV2 with the same adapter and selection root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PagePlaylistListFramentSelections
import com.apollographql.apollo3.api.Fragment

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
  /**
   * Uses the same adapter and selections as invoke, so writing and reading share one field
   * mapping.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament, PagePlaylistListFramentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PagePlaylistListFrament =
        FragmentV2.read(reader, PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament, PagePlaylistListFramentSelections.__root)

    // Wraps invoke, so a mapper-based caller reaches the same FragmentV2.read path.
    fun Mapper(): ResponseFieldMapper<PagePlaylistListFrament> = ResponseFieldMapper { invoke(it) }
  }

  public data class Content(
    public val __typename: String,
    public val playlistListFragment: PlaylistListFragment,
  )
}

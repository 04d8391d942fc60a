/*
 * Holds one page of album asset list results: paging flags and counts, plus an optional list of
 * Content items that each pair a __typename with an AlbumAssetListFragment. Reading and writing
 * both go through FragmentV2 with the same response adapter and root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageAlbumAssetListFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class PageAlbumAssetListFragment(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content>?,
) : Fragment.Data {
  /**
   * Uses the same adapter and selection root as invoke, so written output matches what reading
   * expects.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageAlbumAssetListFragmentImpl_ResponseAdapter.PageAlbumAssetListFragment, PageAlbumAssetListFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageAlbumAssetListFragment =
        FragmentV2.read(reader, PageAlbumAssetListFragmentImpl_ResponseAdapter.PageAlbumAssetListFragment, PageAlbumAssetListFragmentSelections.__root)

    // Wraps invoke so callers that expect a ResponseFieldMapper go through the same parsing path.
    fun Mapper(): ResponseFieldMapper<PageAlbumAssetListFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String,
    val albumAssetListFragment: AlbumAssetListFragment,
  )
}

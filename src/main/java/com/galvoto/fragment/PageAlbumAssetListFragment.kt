package com.galvoto.fragment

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
   * Each entry pairs its concrete __typename with the fields of AlbumAssetListFragment.
   */
  data class Content(
    val __typename: String,
    val albumAssetListFragment: AlbumAssetListFragment,
  )
}

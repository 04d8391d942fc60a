package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class PageSimpleContractFragment(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?,
) : Fragment.Data {
  /**
   * Holds only the typename and the embedded fragment, with no canAddToPlaylist flag.
   */
  data class Content(
    val __typename: String,
    val contractSimpleFragment: ContractSimpleFragment,
  )
}

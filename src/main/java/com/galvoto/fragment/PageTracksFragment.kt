package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class PageTracksFragment(
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
  val content: List<Content?>?
) : Fragment.Data {
  /**
   * Holds __typename beside the track fragment read from the same object.
   */
  data class Content(
    val __typename: String,
    val trackFragment: TrackFragment
  )
}

/*
 * Holds one page of tracks with paging counters and a nullable list of entries. It connects to the
 * ResponseReader and ResponseFieldMarshaller interfaces through FragmentV2, which gets the
 * generated adapter and root selections for both directions.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageTracksFragmentSelections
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
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment, PageTracksFragmentSelections.__root)

  companion object {
    // Lets PageTracksFragment(reader) build a page from a ResponseReader.
    operator fun invoke(reader: ResponseReader): PageTracksFragment =
        FragmentV2.read(reader, PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment, PageTracksFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PageTracksFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each entry keeps its __typename next to the nested TrackFragment.
   */
  data class Content(
    val __typename: String,
    val trackFragment: TrackFragment
  )
}

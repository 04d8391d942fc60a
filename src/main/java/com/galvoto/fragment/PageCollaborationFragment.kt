/*
 * Holds one page of collaboration fragments: content first, followed by seven required paging
 * values, with totalElements as a Long and the other counts as Int. Content may be null, and so
 * may each of its entries; each entry pairs an optional __typename with a CollaborationFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageCollaborationFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CollaborationFragment

data class PageCollaborationFragment(
  val content: List<Content?>?,
  val first: Boolean,
  val last: Boolean,
  val number: Int,
  val numberOfElements: Int,
  val size: Int,
  val totalElements: Long,
  val totalPages: Int,
) : Fragment.Data {
  /**
   * Sends this value through FragmentV2 together with the collaboration page response adapter and
   * the selection root, which are the same pair invoke uses for reading.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageCollaborationFragmentImpl_ResponseAdapter.PageCollaborationFragment, PageCollaborationFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageCollaborationFragment =
        FragmentV2.read(reader, PageCollaborationFragmentImpl_ResponseAdapter.PageCollaborationFragment, PageCollaborationFragmentSelections.__root)

    // Returns a ResponseFieldMapper that simply forwards each reader to invoke.
    fun Mapper(): ResponseFieldMapper<PageCollaborationFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String?,
    val collaborationFragment: CollaborationFragment,
  )
}

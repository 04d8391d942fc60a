/*
 * Holds one page of contract entries with the same paging counters as the playlist page, where
 * each Content item pairs its __typename with a ContractSimpleFragment. Conversion goes through
 * FragmentV2 with the PageSimpleContractFragment adapter and the __root selections. Mapper wraps
 * invoke, so a ResponseFieldMapper yields one page per reader.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageSimpleContractFragmentSelections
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
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment, PageSimpleContractFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageSimpleContractFragment =
        FragmentV2.read(reader, PageSimpleContractFragmentImpl_ResponseAdapter.PageSimpleContractFragment, PageSimpleContractFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PageSimpleContractFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String,
    val contractSimpleFragment: ContractSimpleFragment,
  )
}

/*
 * Holds one page of binary asset fragments: four required paging values and a content list that
 * may be null or contain null entries. Each entry pairs an optional __typename with a parsed
 * BinaryAssetFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageBinaryAssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.BinaryAssetFragment

data class PageBinaryAssetFragment(
  val content: List<Content?>?,
  val number: Int,
  val numberOfElements: Int,
  val last: Boolean,
  val totalPages: Int,
) : Fragment.Data {
  /**
   * Hands this value to FragmentV2 together with the response adapter and the selection root, the
   * same pair that invoke reads with.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageBinaryAssetFragmentImpl_ResponseAdapter.PageBinaryAssetFragment, PageBinaryAssetFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageBinaryAssetFragment =
        FragmentV2.read(reader, PageBinaryAssetFragmentImpl_ResponseAdapter.PageBinaryAssetFragment, PageBinaryAssetFragmentSelections.__root)

    // Builds a ResponseFieldMapper whose lambda calls invoke once for each reader it receives.
    fun Mapper(): ResponseFieldMapper<PageBinaryAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String?,
    val binaryAssetFragment: BinaryAssetFragment,
  )
}

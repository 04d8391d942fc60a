/*
 * Holds one page of image asset results and bridges it to the ResponseReader and
 * ResponseFieldMarshaller interfaces. marshaller and the companion's invoke and Mapper all pass
 * the PageImageAssetFragmentImpl_ResponseAdapter adapter and the root selections to FragmentV2, so
 * the JSON field handling is defined only in that adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageImageAssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ImageAssetFragment

data class PageImageAssetFragment(
  val content: List<Content?>?,
  val number: Int,
  val numberOfElements: Int,
  val last: Boolean,
  val totalPages: Int,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageImageAssetFragmentImpl_ResponseAdapter.PageImageAssetFragment, PageImageAssetFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageImageAssetFragment =
        FragmentV2.read(reader, PageImageAssetFragmentImpl_ResponseAdapter.PageImageAssetFragment, PageImageAssetFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PageImageAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Each item keeps a required __typename beside the image asset fields, and the adapter reads
   * both from the same JSON object.
   */
  data class Content(
    val __typename: String,
    val imageAssetFragment: ImageAssetFragment,
  )
}

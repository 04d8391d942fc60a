/*
 * Holds one page of audio asset fragments: four required paging values, plus a nullable content
 * list whose entries may also be null. Each entry pairs a required __typename with a parsed
 * AudioAssetFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PageAudioAssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AudioAssetFragment

data class PageAudioAssetFragment(
  val content: List<Content?>?,
  val number: Int,
  val numberOfElements: Int,
  val last: Boolean,
  val totalPages: Int,
) : Fragment.Data {
  /**
   * Passes this value to FragmentV2 together with the same response adapter and selection root
   * that invoke uses, so writing and reading share one field layout.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PageAudioAssetFragmentImpl_ResponseAdapter.PageAudioAssetFragment, PageAudioAssetFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PageAudioAssetFragment =
        FragmentV2.read(reader, PageAudioAssetFragmentImpl_ResponseAdapter.PageAudioAssetFragment, PageAudioAssetFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper, so callers that take the mapper interface get the
    // same parsing.
    fun Mapper(): ResponseFieldMapper<PageAudioAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Content(
    val __typename: String,
    val audioAssetFragment: AudioAssetFragment,
  )
}

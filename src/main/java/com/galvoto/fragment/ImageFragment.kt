/*
 * Carries an image's descriptive fields as fragment data, with every field nullable except
 * __typename. It converts to and from the older ResponseReader and ResponseFieldMarshaller API
 * through FragmentV2, using ImageFragmentImpl_ResponseAdapter's adapter and the root selections.
 * Mapper only wraps invoke in a ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ImageFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.FileType

/**
 * __typename is the one non-null field, and the adapter fails a read whose object lacks it. Every
 * other field may be absent or null.
 */
data class ImageFragment(
  val __typename: String,
  val small: String?,
  val medium: String?,
  val large: String?,
  val extraLarge: String?,
  val keepAspectRatio: String?,
  val name: String?,
  val url: String?,
  val width: Int?,
  val height: Int?,
  val size: Long?,
  val type: FileType?,
  val contentType: String?,
  val assetId: String?,
  val extension: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ImageFragmentImpl_ResponseAdapter.ImageFragment, ImageFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ImageFragment =
        FragmentV2.read(reader, ImageFragmentImpl_ResponseAdapter.ImageFragment, ImageFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<ImageFragment> = ResponseFieldMapper { invoke(it) }
  }
}

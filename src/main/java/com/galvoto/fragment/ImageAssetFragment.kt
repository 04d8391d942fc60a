/*
 * Describes an image asset through its id, status, error text, creation Date and an optional file
 * that holds ImageFragment data. marshaller and invoke pass conversion to FragmentV2, using
 * ImageAssetFragmentImpl_ResponseAdapter's root adapter and the root selections. Mapper wraps
 * invoke for the older ResponseFieldMapper API.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ImageAssetFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status
import java.util.Date

data class ImageAssetFragment(
  val id: String?,
  val `file`: File?,
  val status: Status?,
  val error: String?,
  val created: Date?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ImageAssetFragmentImpl_ResponseAdapter.ImageAssetFragment, ImageAssetFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ImageAssetFragment =
        FragmentV2.read(reader, ImageAssetFragmentImpl_ResponseAdapter.ImageAssetFragment, ImageAssetFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<ImageAssetFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Unlike the other wrapper classes here, this one declares __typename as non-null.
   */
  data class File(
    val __typename: String,
    val imageFragment: ImageFragment,
  )
}

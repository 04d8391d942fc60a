/*
 * Holds the nullable string and int fields of an artwork file fragment. It is read and written
 * through ResponseReader and ResponseFieldMarshaller by handing FragmentV2 the generated
 * ArtworkFileFragment adapter and ArtworkFileFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ArtworkFileFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class ArtworkFileFragment(
  val small: String?,
  val large: String?,
  val extraLarge: String?,
  val assetId: String?,
  val signedUrl: String?,
  val contentType: String?,
  val name: String?,
  val width: Int?,
  val height: Int?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment, ArtworkFileFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ArtworkFileFragment =
        FragmentV2.read(reader, ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment, ArtworkFileFragmentSelections.__root)

    // Each map call reads a new instance through invoke, from the reader it receives.
    fun Mapper(): ResponseFieldMapper<ArtworkFileFragment> = ResponseFieldMapper { invoke(it) }
  }
}

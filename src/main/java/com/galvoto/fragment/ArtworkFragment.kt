/*
 * Holds the nullable fields of an artwork fragment: eight strings, plus size, width and height as
 * ints. It is bridged to ResponseReader and ResponseFieldMarshaller through FragmentV2, using the
 * generated ArtworkFragment adapter and ArtworkFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.ArtworkFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class ArtworkFragment(
  val small: String?,
  val medium: String?,
  val large: String?,
  val extraLarge: String?,
  val keepAspectRatio: String?,
  val assetId: String?,
  val contentType: String?,
  val name: String?,
  val size: Int?,
  val width: Int?,
  val height: Int?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment, ArtworkFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): ArtworkFragment =
        FragmentV2.read(reader, ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment, ArtworkFragmentSelections.__root)

    // Each map call reads a new instance through invoke.
    fun Mapper(): ResponseFieldMapper<ArtworkFragment> = ResponseFieldMapper { invoke(it) }
  }
}

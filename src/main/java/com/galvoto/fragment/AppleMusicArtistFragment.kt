/*
 * Pairs the artist data class with hooks that read and write it through the ResponseReader and
 * ResponseFieldMarshaller interfaces. Each hook delegates to FragmentV2 with the generated adapter
 * and AppleMusicArtistFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AppleMusicArtistFragmentSelections
import com.apollographql.apollo3.api.Fragment

/**
 * An Apple Music artist as the backend returns it: its id there and, under attributes, its name.
 */
data class AppleMusicArtistFragment(
  val __typename: String,
  val id: String?,
  val attributes: Attributes?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AppleMusicArtistFragmentImpl_ResponseAdapter.AppleMusicArtistFragment, AppleMusicArtistFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AppleMusicArtistFragment =
        FragmentV2.read(reader, AppleMusicArtistFragmentImpl_ResponseAdapter.AppleMusicArtistFragment, AppleMusicArtistFragmentSelections.__root)

    // Each map call reads a fresh instance through invoke.
    fun Mapper(): ResponseFieldMapper<AppleMusicArtistFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * As in the outer type, "__typename" must be present in the JSON, or parsing throws at the
   * adapter's !!.
   */
  data class Attributes(
    val __typename: String,
    val name: String?
  )
}

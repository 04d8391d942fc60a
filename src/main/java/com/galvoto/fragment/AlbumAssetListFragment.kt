/*
 * Holds an optional track, wrapping its __typename and TrackFragment, and connects it to the
 * ResponseReader and ResponseFieldMarshaller API: marshaller and the companion's invoke pass this
 * fragment's adapter and root selections to FragmentV2, and Mapper wraps invoke as a
 * ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AlbumAssetListFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.TrackFragment

data class AlbumAssetListFragment(
  val track: Track?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AlbumAssetListFragmentImpl_ResponseAdapter.AlbumAssetListFragment, AlbumAssetListFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AlbumAssetListFragment =
        FragmentV2.read(reader, AlbumAssetListFragmentImpl_ResponseAdapter.AlbumAssetListFragment, AlbumAssetListFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<AlbumAssetListFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Pairs the track's __typename with its TrackFragment; both are non-null whenever a track is
   * present.
   */
  data class Track(
    val __typename: String,
    val trackFragment: TrackFragment,
  )
}

/*
 * Holds the result of a fragment that selects a nullable tracks object, made of its __typename
 * plus a nested PageTracksFragment. Reading and writing both go through FragmentV2, which is given
 * the generated response adapter and the selection root. The companion's invoke builds an instance
 * from a ResponseReader, and Mapper wraps invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PlaylistTracksFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class PlaylistTracksFragment(
  val tracks: Tracks?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PlaylistTracksFragmentImpl_ResponseAdapter.PlaylistTracksFragment, PlaylistTracksFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PlaylistTracksFragment =
        FragmentV2.read(reader, PlaylistTracksFragmentImpl_ResponseAdapter.PlaylistTracksFragment, PlaylistTracksFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PlaylistTracksFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Tracks(
    val __typename: String,
    val pageTracksFragment: PageTracksFragment
  )
}

package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.TrackFragment

data class AlbumAssetListFragment(
  val track: Track?,
) : Fragment.Data {
  data class Track(
    val __typename: String,
    val trackFragment: TrackFragment,
  )
}

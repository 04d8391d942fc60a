package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * tracks is null both when the response holds null and when the key is absent.
 */
data class PlaylistTracksFragment(
  val tracks: Tracks?
) : Fragment.Data {
  data class Tracks(
    val __typename: String,
    val pageTracksFragment: PageTracksFragment
  )
}

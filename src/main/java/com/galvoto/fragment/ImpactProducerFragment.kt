/*
 * Holds a display name and optional artwork, which wraps ArtworkFileFragment data beside its
 * __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ArtworkFileFragment

data class ImpactProducerFragment(
  val displayName: String?,
  val artwork: Artwork?,
) : Fragment.Data {
  data class Artwork(
    val __typename: String?,
    val artworkFileFragment: ArtworkFileFragment,
  )
}

/*
 * Holds a suggested genre with optional audio, image, text and id, where audio and image each pair
 * __typename with a nested fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ExposedOnBoardingSuggestedGenreFragment(
  val audio: Audio?,
  val image: Image?,
  val text: String?,
  val id: String?,
) : Fragment.Data {
  data class Audio(
    val __typename: String,
    val audioFragment: AudioFragment,
  )

  data class Image(
    val __typename: String,
    val artworkFragment: ArtworkFragment,
  )
}

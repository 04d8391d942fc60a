/*
 * Holds the onboarding track fields as a Fragment.Data class, with every top-level property
 * nullable and the stream details split into the nested Bundle, Hls and Stream classes.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AudioType
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility
import java.util.Date

data class OnBoardingTrackFragment(
  val bundle: Bundle?,
  val v2Id: Long?,
  val id: String?,
  val title: String?,
  val price: Double?,
  val description: String?,
  val category: TrackCategory?,
  val featured: Boolean?,
  val releaseDate: Date?,
  val metadata: Metadata?,
  val streamUrl: String?,
  val visibility: Visibility?,
) : Fragment.Data {
  data class Bundle(
    val hls: Hls?,
    val stream: Stream?,
  )

  data class Hls(
    val duration: Long?,
  )

  data class Stream(
    val audioType: AudioType?,
    val path: String?,
  )

  /**
   * Unlike its sibling classes, both properties are non-null, pairing the GraphQL type name with a
   * MetadataFragment.
   */
  data class Metadata(
    val __typename: String,
    val metadataFragment: MetadataFragment,
  )
}

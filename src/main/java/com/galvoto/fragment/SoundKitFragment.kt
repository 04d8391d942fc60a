/*
 * Holds one sound kit's data from a GraphQL fragment result, in the form Apollo expects for
 * fragment data. Every top-level field is nullable. Nested objects are wrapped with their
 * __typename and another fragment's data, so callers reach their details through paths such as
 * artwork?.artworkFragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.SoundKitCategory
import java.util.Date

/**
 * socialInteractions is typed only as Any?, so callers must cast it themselves.
 */
data class SoundKitFragment (
  val title: String?,
  val category: SoundKitCategory?,
  val created: Date?,
  val releaseDate: Date?,
  val description: String?,
  val artwork: Artwork?,
  val v2Id: Long?,
  val id: String?,
  val price: Double?,
  val metadata: Metadata?,
  val profile: Profile?,
  val activities: Activities?,
  val featured: Boolean?,
  val activeCollaborations: List<ActiveCollaboration>?,
  val socialInteractions: Any?,
  val shareUrl: String?,
  val samples: List<Sample>?,
  val proKitContext: ProKitContext?,
) : Fragment.Data {
  /**
   * Both fields in each wrapper are non-null, so any wrapper that is present always carries its
   * type name and its fragment data.
   */
  data class Artwork(
    val __typename: String,
    val artworkFragment: ArtworkFragment,
  )

  data class Profile(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment,
  )

  data class ActiveCollaboration(
    val __typename: String,
    val simpleCollaborationFragment: SimpleCollaborationFragment,
  )

  data class Metadata(
    val __typename: String,
    val metadataFragment: MetadataFragment,
  )

  data class Activities(
    val __typename: String,
    val activitiesFragment: ActivitiesFragment,
  )

  data class Sample(
    val __typename: String,
    val audioFragment: AudioFragment,
  )

  /**
   * Unlike the other wrappers, this one holds a direct non-null flag instead of another fragment.
   */
  data class ProKitContext(
    val enabled: Boolean,
  )
}

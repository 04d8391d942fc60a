/*
 * Holds one track as read from a GraphQL response, with nested holders for its artwork, audio
 * bundle, profile, activities, metadata and collaborations. Reading goes through the companion
 * object: Mapper wraps invoke, which passes the reader, the TrackFragment response adapter and the
 * root selections to FragmentV2.read. Writing goes the other way, with marshaller passing this
 * instance and the same adapter and selections to FragmentV2.marshaller.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.TrackFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.AudioType
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility
import java.util.Date

/**
 * Every property is nullable, and so is each entry of activeCollaborations, so callers must handle
 * null at both levels.
 */
data class TrackFragment(
  val artwork: Artwork?,
  val bundle: Bundle?,
  val v2Id: Long?,
  val id: String?,
  val title: String?,
  val price: Double?,
  val profile: Profile?,
  val description: String?,
  val category: TrackCategory?,
  val featured: Boolean?,
  val activities: Activities?,
  val releaseDate: Date?,
  val metadata: Metadata?,
  val shareUrl: String?,
  val streamUrl: String?,
  val visibility: Visibility?,
  /**
   * Collaborations that track is currently part of.
   */
  val activeCollaborations: List<ActiveCollaboration?>?,
  val socialInteractions: Any?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, TrackFragmentImpl_ResponseAdapter.TrackFragment, TrackFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): TrackFragment =
        FragmentV2.read(reader, TrackFragmentImpl_ResponseAdapter.TrackFragment, TrackFragmentSelections.__root)

    // Each call builds a new ResponseFieldMapper whose mapping simply delegates to invoke.
    fun Mapper(): ResponseFieldMapper<TrackFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Artwork and the other wrappers with __typename pair the type name with a non-null nested
   * fragment, so only the wrapper itself can be null.
   */
  data class Artwork(
    val __typename: String,
    val artworkFragment: ArtworkFragment
  )

  data class Bundle(
    val hls: Hls?,
    val stream: Stream?
  )

  data class Hls(
    val duration: Long?
  )

  data class Stream(
    val audioType: AudioType?,
    val path: String?
  )

  data class Profile(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment
  )

  data class Activities(
    val __typename: String,
    val activitiesFragment: ActivitiesFragment
  )

  data class Metadata(
    val __typename: String,
    val metadataFragment: MetadataFragment
  )

  data class ActiveCollaboration(
    val __typename: String,
    val simpleCollaborationFragment: SimpleCollaborationFragment
  )
}

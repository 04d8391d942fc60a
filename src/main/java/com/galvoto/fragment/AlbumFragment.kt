/*
 * Holds one album parsed from a GraphQL response: scalar fields, plus nested objects that each
 * pair "__typename" with a fragment parsed from that same JSON object. Every top-level property is
 * nullable, so a missing or null JSON value stays null. marshaller, invoke and Mapper connect the
 * class to the ResponseReader and ResponseFieldMarshaller interfaces. They do this by passing
 * FragmentV2 the generated AlbumFragment adapter and AlbumFragmentSelections.__root.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AlbumFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.ActivitiesFragment
import com.galvoto.fragment.ArtworkFragment
import com.galvoto.fragment.MetadataFragment
import com.galvoto.fragment.SimpleCollaborationFragment
import com.galvoto.fragment.SimpleProfileFragment
import com.galvoto.type.AlbumCategory
import java.util.Date

data class AlbumFragment(
  val title: String?,
  val category: AlbumCategory?,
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
  val activeCollaborations: List<ActiveCollaboration?>?,
  val socialInteractions: Any?,
  val shareUrl: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AlbumFragmentImpl_ResponseAdapter.AlbumFragment, AlbumFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AlbumFragment =
        FragmentV2.read(reader, AlbumFragmentImpl_ResponseAdapter.AlbumFragment, AlbumFragmentSelections.__root)

    // Each map call builds a new AlbumFragment through invoke, using the reader it is given.
    fun Mapper(): ResponseFieldMapper<AlbumFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * In this wrapper and the four below, "__typename" is non-null. The adapter throws when a nested
   * object lacks it.
   */
  data class Artwork(
    val __typename: String,
    val artworkFragment: ArtworkFragment,
  )

  data class Metadata(
    val __typename: String,
    val metadataFragment: MetadataFragment,
  )

  data class Profile(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment,
  )

  data class Activities(
    val __typename: String,
    val activitiesFragment: ActivitiesFragment,
  )

  data class ActiveCollaboration(
    val __typename: String,
    val simpleCollaborationFragment: SimpleCollaborationFragment,
  )
}

/*
 * Holds one playlist's response data and converts it to and from the ResponseReader and
 * ResponseFieldMarshaller interfaces by passing itself to FragmentV2, along with the
 * PlaylistFragmentImpl_ResponseAdapter adapter and the root selections. Every top-level field is
 * nullable.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PlaylistFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Visibility
import java.util.Date

data class PlaylistFragment(
  val title: String?,
  val created: Date?,
  val releaseDate: Date?,
  val description: String?,
  val artwork: Artwork?,
  val v2Id: Long?,
  val id: String?,
  val metadata: Metadata?,
  val profile: Profile?,
  val activities: Activities?,
  val featured: Boolean?,
  val activeCollaborations: List<ActiveCollaboration?>?,
  val socialInteractions: Any?,
  val shareUrl: String?,
  val permissions: Any?,
  val visibility: Visibility?,
) : Fragment.Data {
  /**
   * Uses the same adapter and selections as invoke, so writing and reading follow one field
   * description.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment, PlaylistFragmentSelections.__root)

  companion object {
    // Lets callers write PlaylistFragment(reader) as if calling a constructor.
    operator fun invoke(reader: ResponseReader): PlaylistFragment =
        FragmentV2.read(reader, PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment, PlaylistFragmentSelections.__root)

    // Wraps invoke so that code expecting a ResponseFieldMapper reads through the same path.
    fun Mapper(): ResponseFieldMapper<PlaylistFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Unlike the outer fields, these wrapper fields are non-null. Each wrapper pairs a __typename
   * with a nested fragment's data.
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

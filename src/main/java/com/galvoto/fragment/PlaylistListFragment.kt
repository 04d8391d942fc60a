/*
 * Holds one playlist's fields as read from a GraphQL response, with every top-level field
 * nullable, and nests artwork, profile and metadata values that each pair a __typename with a
 * fragment. Both reading and writing go through
 * PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment together with the root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PlaylistListFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Visibility
import java.util.Date

data class PlaylistListFragment(
  val title: String?,
  val created: Date?,
  val description: String?,
  val artwork: Artwork?,
  val v2Id: Long?,
  val id: String?,
  val metadata: Metadata?,
  val profile: Profile?,
  val visibility: Visibility?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment, PlaylistListFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PlaylistListFragment =
        FragmentV2.read(reader, PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment, PlaylistListFragmentSelections.__root)

    // Wraps invoke so that code expecting a ResponseFieldMapper builds each instance from a
    // ResponseReader.
    fun Mapper(): ResponseFieldMapper<PlaylistListFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Unlike the outer fields, __typename here is non-null, and the wrapped fragment carries the
   * artwork's own fields.
   */
  data class Artwork(
    val __typename: String,
    val artworkFragment: ArtworkFragment,
  )

  data class Profile(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment,
  )

  data class Metadata(
    val __typename: String,
    val metadataFragment: MetadataFragment,
  )
}

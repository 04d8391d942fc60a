/*
 * Builds the request for a list of featured playlists, whose length is set by the caller, and
 * gives its answer a type. The operation text holds the query and every fragment it needs.
 * PlaylistListFragment uses ArtworkFragment, MetadataFragment and SimpleProfileFragment, and
 * MetadataFragment uses StringPairFragment. GraphQL rejects a document that uses a fragment it
 * does not define, so the string must keep all five. The response adapter reads each list entry
 * into its __typename plus the fields of PlaylistListFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.FeaturedPlaylistsQuery_ResponseAdapter
import com.galvoto.adapter.FeaturedPlaylistsQuery_VariablesAdapter
import com.galvoto.fragment.PlaylistListFragment
import com.galvoto.selections.FeaturedPlaylistsQuerySelections

data class FeaturedPlaylistsQuery(
  val size: Int,
) : Query<FeaturedPlaylistsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FeaturedPlaylistsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FeaturedPlaylistsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  =
    CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    ).selections(FeaturedPlaylistsQuerySelections.__root)
    .build()

  /**
   * The list and each of its entries can be null, so callers must handle both. For example, a
   * response of [A, null, B] gives three entries, and the middle one is null.
   */
  public data class Data(
    public val featuredPlaylists: List<FeaturedPlaylist?>?,
  ) : Query.Data

  /**
   * The fragment fields are not flattened onto this class. Read them through playlistListFragment,
   * and __typename sits beside it.
   */
  public data class FeaturedPlaylist(
    public val __typename: String,
    public val playlistListFragment: PlaylistListFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c496f3048209e61fa482c2325f4e66408e11ca6525b118bd8640d567a0a3f9ff"

    public val OPERATION_DOCUMENT: String
      get() = "query featuredPlaylists(\$size: Int!) { featuredPlaylists(size: \$size) { __typename ...PlaylistListFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }"

    public const val OPERATION_NAME: String = "featuredPlaylists"
  }
}

/*
 * Defines one Apollo Kotlin GraphQL query that fetches a page of collaboration playlists, filtered
 * by a search word and optionally sorted. Apollo reads the query text, name and id from the
 * members below. It writes this instance's variables through the generated variables adapter. It
 * parses the response through the response adapter into Data, whose CollaborationPlaylists wrapper
 * carries the page fields as PagePlaylistListFrament.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCollaborationPlaylistsQuery_ResponseAdapter
import com.galvoto.adapter.GetCollaborationPlaylistsQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.selections.GetCollaborationPlaylistsQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * size, page and word are non-null because the document declares them Int!, Int! and String!. The
 * sort stays optional, and its default of Optional.Absent is a different state from
 * Optional.Present(null), so leaving the sort unset is not the same as setting it to null.
 */
data class GetCollaborationPlaylistsQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: Optional<PlaylistSortFieldInput?> = Optional.Absent
) : Query<GetCollaborationPlaylistsQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Pairs the root Query type with the generated selection tree, which mirrors the fields
   * requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Query.type)
    .selections(GetCollaborationPlaylistsQuerySelections.__root)
    .build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * All four constructor values, including an Absent sort, reach the JSON writer only through this
   * generated adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCollaborationPlaylistsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetCollaborationPlaylistsQuery_ResponseAdapter.Data.obj()

  /**
   * collaborationPlaylists is nullable, so callers must handle a response without a page.
   */
  data class Data(
    val collaborationPlaylists: CollaborationPlaylists?
  ) : Query.Data

  /**
   * __typename is kept because the document asks for it next to the fragment spread.
   */
  data class CollaborationPlaylists(
    val __typename: String,
    val pagePlaylistListFrament: PagePlaylistListFrament
  )

  companion object {
    const val OPERATION_ID: String = "20792bffc3b1714eb85bf9cb3b677151fc17b97665f8ede3cdf6ede82cc48ccb"

    /**
     * ${'$'} puts a literal dollar sign into the text, since a bare $ would start a Kotlin string
     * template. The word variable is sent as the search argument. The fragment chain goes from
     * PagePlaylistListFrament to PlaylistListFragment, then to ArtworkFragment, MetadataFragment
     * and SimpleProfileFragment, and MetadataFragment pulls in StringPairFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getCollaborationPlaylists(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput) { collaborationPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) { __typename ...PagePlaylistListFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment } }"

    /**
     * Must match the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "getCollaborationPlaylists"
  }
}

/*
 * Describes one GraphQL query for the Apollo Kotlin runtime. It fetches one page of collaboration
 * playlists matching a search word, and each playlist is flagged with whether a given track can be
 * added. An instance holds the query variables, and serializeVariables hands them to the generated
 * variables adapter for the request. adapter() parses the response into Data, which wraps a
 * nullable CollaborationPlaylists carrying the typename and the fragment's page fields. equals and
 * hashCode cover all five variables, so two queries built with the same arguments compare equal.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCollaborationPlaylistsCanAddTrackQuery_ResponseAdapter
import com.galvoto.adapter.GetCollaborationPlaylistsCanAddTrackQuery_VariablesAdapter
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.selections.GetCollaborationPlaylistsCanAddTrackQuerySelections
import com.galvoto.type.PlaylistSortFieldInput

/**
 * playlistSortFieldInput defaults to Optional.Absent, which leaves the variable out of the
 * request, while Optional.Present(null) would send an explicit null. The document declares that
 * variable nullable, so both forms are accepted. trackId is not an argument of
 * collaborationPlaylists; it is used only by canAddToPlaylist inside the fragment.
 */
data class GetCollaborationPlaylistsCanAddTrackQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: Optional<PlaylistSortFieldInput?> = Optional.Absent,
  val trackId: String,
) : Query<GetCollaborationPlaylistsCanAddTrackQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Pairs the root field named "data" with the schema's Query type and the generated selection
   * tree, so the runtime knows which fields to expect under the response root.
   */
  @Suppress("RemoveExplicitTypeArguments")
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
    ).selections(GetCollaborationPlaylistsCanAddTrackQuerySelections.__root).build()

  /**
   * obj() turns the field-level Data adapter into one that reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> =
      GetCollaborationPlaylistsCanAddTrackQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCollaborationPlaylistsCanAddTrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Compares all five variables one by one, with the same fields and order that hashCode uses.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GetCollaborationPlaylistsCanAddTrackQuery

    if (size != other.size) return false
    if (page != other.page) return false
    if (word != other.word) return false
    if (playlistSortFieldInput != other.playlistSortFieldInput) return false
    if (trackId != other.trackId) return false

    return true
  }

  /**
   * Uses the usual 31-multiplier fold. For example, size = 10 and page = 0 give 31 * 10 + 0 = 310
   * before the word hash is folded in.
   */
  override fun hashCode(): Int {
    var result = size
    result = 31 * result + page
    result = 31 * result + word.hashCode()
    result = 31 * result + playlistSortFieldInput.hashCode()
    result = 31 * result + trackId.hashCode()
    return result
  }

  /**
   * collaborationPlaylists is null when the response returns null for that field, and hashCode
   * then maps it to 0.
   */
  data class Data(
    val collaborationPlaylists: CollaborationPlaylists?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Data

      if (collaborationPlaylists != other.collaborationPlaylists) return false

      return true
    }

    override fun hashCode(): Int {
      var result = collaborationPlaylists?.hashCode() ?: 0
      return result
    }
  }

  /**
   * __typename is read alongside the fragment fields because the document requests it before the
   * PagePlaylistListTrackFrament spread.
   */
  data class CollaborationPlaylists(
    val __typename: String,
    val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as CollaborationPlaylists

      if (__typename != other.__typename) return false
      if (pagePlaylistListTrackFrament != other.pagePlaylistListTrackFrament) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pagePlaylistListTrackFrament.hashCode()
      return result
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1d14e2b648dd808036dd4298880a7bc8babe3ff3f00a4ebc289b122d7fbb53f0"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $size and the other variables
     * as string templates. Every fragment reachable from the spread is appended, so the document
     * is self-contained. PagePlaylistListTrackFrament reads $trackId, which is why the query
     * declares it.
     */
    val OPERATION_DOCUMENT: String =
        "query getCollaborationPlaylistsCanAddTrack(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput, ${'$'}trackId: String!) { collaborationPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) { __typename ...PagePlaylistListTrackFrament } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment PlaylistListFragment on Playlist { title created description artwork { __typename ...ArtworkFragment } v2Id id metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } visibility }  fragment PagePlaylistListTrackFrament on Page_Playlist { first last number numberOfElements size totalElements totalPages content { __typename ...PlaylistListFragment canAddToPlaylist(trackId: ${'$'}trackId) } }"

    /**
     * Must equal the operation name written in OPERATION_DOCUMENT, since name() reports this
     * value.
     */
    const val OPERATION_NAME: String = "getCollaborationPlaylistsCanAddTrack"
  }
}

/*
 * Describes one GraphQL query that loads a page of an album's tracks. The album id, the page
 * number, the page size and a filters map are written as variables. The reply is parsed into Data,
 * which nests as album, then assets, then a page fragment. Each track in the page expands through
 * several fragments: artwork, profile, activities, metadata and collaborations. rootField()
 * mirrors this tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAlbumDetailsTracksQuery_ResponseAdapter
import com.galvoto.adapter.GetAlbumDetailsTracksQuery_VariablesAdapter
import com.galvoto.fragment.PageAlbumAssetListFragment
import com.galvoto.selections.GetAlbumDetailsTracksQuerySelections

/**
 * filters is typed Any, while the document declares it as Map_String_StringScalar!. The variables
 * adapter, together with customScalarAdapters, must be able to write whatever value is passed.
 * page and size go to the assets field, not to album.
 */
data class GetAlbumDetailsTracksQuery(
  val albumID: String,
  val page: Int,
  val size: Int,
  val filters: Any,
) : Query<GetAlbumDetailsTracksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAlbumDetailsTracksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAlbumDetailsTracksQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetAlbumDetailsTracksQuerySelections.__root)
    .build()

  /**
   * album is nullable, so an unknown id can yield null here instead of a parse failure.
   */
  data class Data(
    val album: Album?,
  ) : Query.Data

  /**
   * Despite its name, Asset holds a whole page: its fragment carries paging counters such as
   * number, totalPages and last, plus the content list.
   */
  data class Asset(
    val __typename: String,
    val pageAlbumAssetListFragment: PageAlbumAssetListFragment,
  )

  /**
   * assets is nullable separately from album, so both levels must be checked before reaching the
   * page.
   */
  data class Album(
    val assets: Asset?,
  )

  companion object {
    const val OPERATION_ID: String = "407bbae55dfbdba73159802c13744f87d2a87f2a63617dd433425229f178197a"

    /**
     * Each image size is requested as a separate alias of fitInUrl. For example, small asks for a
     * 240 by 240 URL, and keepAspectRatio passes only a width of 1200. socialInteractions always
     * asks for LIKE, REPOST and FOLLOW, since these are fixed in the text rather than passed as
     * variables.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetAlbumDetailsTracks(${'$'}albumID: String!, ${'$'}page: Int!, ${'$'}size: Int!, ${'$'}filters: Map_String_StringScalar!) { album(id: ${'$'}albumID) { assets(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters) { __typename ...PageAlbumAssetListFragment } } }  fragment PageAlbumAssetListFragment on Page_AlbumAsset { first last number numberOfElements size totalElements totalPages content { __typename ...AlbumAssetListFragment } }  fragment AlbumAssetListFragment on AlbumAsset { track { __typename ...TrackFragment } }  fragment TrackFragment on Track { artwork { __typename ...ArtworkFragment } bundle { hls { duration } stream { audioType path } } v2Id id title price profile { __typename ...SimpleProfileFragment } description category featured activities { __typename ...ActivitiesFragment } releaseDate metadata { __typename ...MetadataFragment } shareUrl streamUrl visibility activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }"

    const val OPERATION_NAME: String = "GetAlbumDetailsTracks"
  }
}

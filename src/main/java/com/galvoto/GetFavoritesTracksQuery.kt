/*
 * Fetches one page of the user's favorite tracks, taking page and size as required GraphQL Int
 * arguments. When a request is built, serializeVariables hands this object to the variables
 * adapter, which writes both values. The response adapter parses the reply into Data, whose
 * FavoriteTracks carries the whole page through PageTracksFragment. Because this is a data class,
 * two queries are equal only when page and size both match.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetFavoritesTracksQuery_ResponseAdapter
import com.galvoto.adapter.GetFavoritesTracksQuery_VariablesAdapter
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.selections.GetFavoritesTracksQuerySelections

/**
 * Both values are sent as non-null Int!. For example, page = 2 and size = 20 produce variables
 * with those two fields, and the server gets favoriteTracks(page: 2, size: 20).
 */
data class GetFavoritesTracksQuery(
  val page: Int,
  val size: Int
) : Query<GetFavoritesTracksQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = GetFavoritesTracksQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetFavoritesTracksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections under the "data" root on the Query type mirror OPERATION_DOCUMENT. Apollo uses
   * this tree to map response fields, so it must stay in step with the document text and the
   * response adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
    ).selections(GetFavoritesTracksQuerySelections.__root)
        .build()

  data class Data(
    val favoriteTracks: FavoriteTracks?
  ) : Query.Data

  /**
   * __typename and the fragment are read from the same JSON object. The page fields (first, last,
   * totalPages, content and so on) are reached through pageTracksFragment, not as direct
   * properties here.
   */
  data class FavoriteTracks(
    @Suppress("PropertyName")
    val __typename: String,
    val pageTracksFragment: PageTracksFragment
  )

  companion object {
    const val OPERATION_ID: String = "c1571b985768e03921e7e4aeccefdf805074d1600eeb2715017a125311023036"

    const val OPERATION_NAME: String = "GetFavoritesTracks"

    /**
     * "${"$"}" is a Kotlin template that yields a literal dollar sign, so $page and $size stay
     * GraphQL variables instead of becoming Kotlin interpolation. The text includes every fragment
     * that PageTracksFragment pulls in through TrackFragment, which makes the document
     * self-contained. Artwork is requested at aliased fitInUrl sizes, for example medium at
     * 400x400, and keepAspectRatio fixes only width 1200. socialInteractions is queried with the
     * fixed actions LIKE, REPOST and FOLLOW.
     */
    val OPERATION_DOCUMENT: String = "query GetFavoritesTracks(${"$"}page: Int!, ${"$"}size: Int!) { favoriteTracks(page: ${"$"}page, size: ${"$"}size) { __typename ...PageTracksFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment TrackFragment on Track { artwork { __typename ...ArtworkFragment } bundle { hls { duration } stream { audioType path } } v2Id id title price profile { __typename ...SimpleProfileFragment } description category featured activities { __typename ...ActivitiesFragment } releaseDate metadata { __typename ...MetadataFragment } shareUrl streamUrl visibility activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) }  fragment PageTracksFragment on Page_Track { first last number numberOfElements size totalElements totalPages content { __typename ...TrackFragment } }"
  }
}

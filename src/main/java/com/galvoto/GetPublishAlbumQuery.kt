/*
 * Requests one album by its id and describes to Apollo how to send that request and read its
 * reply. The constructor's id becomes the $id variable, which serializeVariables passes to the
 * variables adapter to write as JSON. document() and name() supply the query text and the
 * operation name that go with it. The reply's data object is decoded by the adapter from adapter()
 * into Data, whose album carries its typename plus an AlbumFragment read from the same JSON
 * object. rootField() describes the selections under data so Apollo's normalized cache can walk
 * the reply.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPublishAlbumQuery_ResponseAdapter
import com.galvoto.adapter.GetPublishAlbumQuery_VariablesAdapter
import com.galvoto.fragment.AlbumFragment
import com.galvoto.selections.GetPublishAlbumQuerySelections

data class GetPublishAlbumQuery(
  val id: String,
) : Query<GetPublishAlbumQuery.Data> {
  /**
   * Returns the fixed operation id from the companion, which Apollo can send to identify the
   * operation, for example with persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the operation name written in the document, "getPublishAlbum" with a lowercase g,
   * because the server picks the operation to run by this name.
   */
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this query's id as the $id variable; the document declares it
    // String!, so it must be sent.
    GetPublishAlbumQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads and writes Data as a whole JSON object rather
   * than a bare field list.
   */
  override fun adapter(): Adapter<Data> = GetPublishAlbumQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetPublishAlbumQuerySelections.__root)
    .build()

  /**
   * album is null whenever the server answers album(id: $id) with null, so callers must check it
   * before use.
   */
  data class Data(
    val album: Album?,
  ) : Query.Data

  /**
   * __typename and every AlbumFragment field come from one JSON object; the fragment is held as
   * its own value so code taking an AlbumFragment can use it directly.
   */
  data class Album(
    val __typename: String,
    val albumFragment: AlbumFragment,
  )

  companion object {
    const val OPERATION_ID: String = "39bd305bec4f355ca008428a89d6b13ba680e1b55511da21e9659cb386e86d44"

    /**
     * ${'$'} produces a literal dollar sign, so ${'$'}id becomes $id in the text; a bare $id would
     * be read as a Kotlin string template. Inside ArtworkFragment, fitInUrl is requested five
     * times under different aliases, from small at 240x240 up to keepAspectRatio with only width
     * 1200, because GraphQL needs a distinct response name for each argument set of one field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getPublishAlbum(${'$'}id: String!) { album(id: ${'$'}id) { __typename ...AlbumFragment } }  fragment AlbumFragment on Album { title category created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id price metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }"

    const val OPERATION_NAME: String = "getPublishAlbum"
  }
}

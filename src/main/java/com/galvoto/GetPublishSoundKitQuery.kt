/*
 * Requests one sound kit by its id and describes to Apollo how to send that request and decode its
 * reply. The id given to the constructor is written as the $id variable by serializeVariables
 * through the variables adapter. document() and name() give the query text and its operation name,
 * and adapter() decodes the data object into Data. Data's soundKit holds the typename and a
 * SoundKitFragment filled from the same JSON object. rootField() lays out the selections under
 * data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPublishSoundKitQuery_ResponseAdapter
import com.galvoto.adapter.GetPublishSoundKitQuery_VariablesAdapter
import com.galvoto.fragment.SoundKitFragment
import com.galvoto.selections.GetPublishSoundKitQuerySelections

data class GetPublishSoundKitQuery(
  val id: String,
) : Query<GetPublishSoundKitQuery.Data> {
  /**
   * Returns the fixed operation id kept in the companion; Apollo can send it to identify the
   * operation, for example with persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the operation name after the query keyword in the document, "GetPublishSoundKit",
   * since the server selects the operation to run by this name.
   */
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes id as the $id variable; the document declares it String!, so the server rejects the
    // request if it is missing.
    GetPublishSoundKitQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it handles Data as one complete JSON object.
   */
  override fun adapter(): Adapter<Data> = GetPublishSoundKitQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetPublishSoundKitQuerySelections.__root)
    .build()

  /**
   * soundKit is null whenever the server answers soundKit(id: $id) with null, so callers must
   * check it first.
   */
  data class Data(
    val soundKit: SoundKit?,
  ) : Query.Data

  /**
   * __typename and the SoundKitFragment fields are read from one JSON object, and the fragment
   * stays a separate value so code that expects a SoundKitFragment can take it as is.
   */
  data class SoundKit(
    val __typename: String,
    val soundKitFragment: SoundKitFragment,
  )

  companion object {
    const val OPERATION_ID: String = "efe28d187d25f548d842acd8074951d0b9e64dcbd4621f57c24271d82f3440e7"

    /**
     * ${'$'}id yields the text $id, since a bare $id would be a Kotlin string template. Compared
     * with the album query, SoundKitFragment also asks for samples, each read through
     * AudioFragment with url, signedUrl, duration and more, and for proKitContext's enabled flag.
     * ArtworkFragment aliases fitInUrl five times, from 240x240 up to width 1200 only, because one
     * field with different arguments needs a different response name each time.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetPublishSoundKit(${'$'}id: String!) { soundKit(id: ${'$'}id) { __typename ...SoundKitFragment } }  fragment SoundKitFragment on SoundKit { title category created releaseDate description artwork { __typename ...ArtworkFragment } v2Id id price metadata { __typename ...MetadataFragment } profile { __typename ...SimpleProfileFragment } activities { __typename ...ActivitiesFragment } featured activeCollaborations { __typename ...SimpleCollaborationFragment } socialInteractions(actions: [LIKE,REPOST,FOLLOW]) shareUrl samples { __typename ...AudioFragment } proKitContext { enabled } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment SimpleProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges }  fragment ActivitiesFragment on Activities { comment follow itemId like play purchase rePost sale }  fragment SimpleCollaborationFragment on Collaboration { guestCollaborator { __typename ...SimpleProfileFragment } collaborationRole { __typename ...CollaborationRoleDtoFragment } }  fragment AudioFragment on Audio { assetId name url signedUrl size type contentType duration extension timestamp }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment StringPairFragment on Pair { key value }  fragment CollaborationRoleDtoFragment on CollaborationRoleDto { key verboseName }"

    const val OPERATION_NAME: String = "GetPublishSoundKit"
  }
}

/*
 * Defines the Apollo Kotlin query that loads one track by id and exposes its collaboration
 * details: metadata, file status, description and category. It supplies the same operation text,
 * name, id, variable writer and response adapter as the playlist query. The result sits in
 * Data.track, wrapped together with its __typename.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCollaborationTrackQuery_ResponseAdapter
import com.galvoto.adapter.GetCollaborationTrackQuery_VariablesAdapter
import com.galvoto.fragment.CollaborationTrackFragment
import com.galvoto.selections.GetCollaborationTrackQuerySelections

/**
 * id is non-null because the document declares it as String!.
 */
data class GetCollaborationTrackQuery(
  val id: String
) : Query<GetCollaborationTrackQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * The generated selections must stay in step with the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Query.type)
    .selections(GetCollaborationTrackQuerySelections.__root)
    .build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Only the id value is written as a variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCollaborationTrackQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCollaborationTrackQuery_ResponseAdapter.Data.obj()

  /**
   * track is nullable, so a lookup that returns no track gives null here rather than an error in
   * this class.
   */
  data class Data(
    val track: Track?
  ) : Query.Data

  data class Track(
    val __typename: String,
    val collaborationTrackFragment: CollaborationTrackFragment
  )

  companion object {
    const val OPERATION_ID: String = "e98093cd23b9533a1c9b405c2c68195bcac7caa114d2043f9953765017fdd30b"

    /**
     * Besides CollaborationTrackFragment, the text carries every fragment it depends on:
     * MetadataFragment with StringPairFragment, and FileStatusFragment for the mp3, wav and stems
     * flags.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetCollaborationTrack(${'$'}id: String!) { track(id: ${'$'}id) { __typename ...CollaborationTrackFragment } }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment FileStatusFragment on TrackFileStatus { mp3 wav stems }  fragment CollaborationTrackFragment on Track { metadata { __typename ...MetadataFragment } fileStatus { __typename ...FileStatusFragment } description category }"

    /**
     * Matches the operation name GetCollaborationTrack declared in the query text.
     */
    const val OPERATION_NAME: String = "GetCollaborationTrack"
  }
}

/*
 * Describes a GraphQL mutation for Apollo Kotlin that removes one track from one playlist and
 * returns the nullable string the server gives for removeTrackFromPlaylist. The variables adapter
 * writes both ids as variables, and the response adapter parses the reply into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.RemoveTrackFromPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.RemoveTrackFromPlaylistMutation_VariablesAdapter
import com.galvoto.selections.RemoveTrackFromPlaylistMutationSelections

/**
 * Both properties fill required String! variables, so neither may be null; playlistId goes to the
 * playlistId argument and trackId to the trackId argument.
 */
data class RemoveTrackFromPlaylistMutation(
  val playlistId: String,
  val trackId: String,
) : Mutation<RemoveTrackFromPlaylistMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveTrackFromPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveTrackFromPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(RemoveTrackFromPlaylistMutationSelections.__root)
  .build()

  /**
   * The result is a bare scalar with no nested selection, and it is null when the server returns
   * null for the field.
   */
  data class Data(
    val removeTrackFromPlaylist: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "91aa85225633d0348c8b530b7bc1a415060503a925485d6b8c8e3ea142adeecd"

    val OPERATION_DOCUMENT: String = "mutation removeTrackFromPlaylist(\$playlistId: String!, \$trackId: String!) { removeTrackFromPlaylist(playlistId: \$playlistId, trackId: \$trackId) }"

    const val OPERATION_NAME: String = "removeTrackFromPlaylist"
  }
}

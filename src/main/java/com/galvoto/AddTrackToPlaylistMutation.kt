/*
 * Sends the addTrackToPlaylist GraphQL mutation with a playlist id and a track id, and reads back
 * only the track id. The Apollo client calls serializeVariables to write both constructor values
 * as JSON variables and sends the document or its id. It then parses the reply through adapter()
 * into Data, and rootField supplies the matching selection tree for that reply.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AddTrackToPlaylistMutation_ResponseAdapter
import com.galvoto.adapter.AddTrackToPlaylistMutation_VariablesAdapter
import com.galvoto.selections.AddTrackToPlaylistMutationSelections

data class AddTrackToPlaylistMutation(
  val playlistId: String,
  val trackId: String,
) : Mutation<AddTrackToPlaylistMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String =
        "af5aa6aa3ca599e0ef15760184e2c5ab8f10d57622700af928cc3e8a0075dad4"

    /**
     * Both variables are declared String!, which matches the non-null constructor parameters, and
     * trackId is the only field selected back, which matches the single field of
     * AddTrackToPlaylist.
     */
    val OPERATION_DOCUMENT: String = "mutation addTrackToPlaylist(\$playlistId: String!, \$trackId: String!) { addTrackToPlaylist(playlistId: \$playlistId, trackId: \$trackId) { trackId } }"

    const val OPERATION_NAME: String = "addTrackToPlaylist"
  }

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      AddTrackToPlaylistMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AddTrackToPlaylistMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type)
    .selections(AddTrackToPlaylistMutationSelections.__root)
    .build()
  }

  data class AddTrackToPlaylist(
    val trackId: String?,
  )

  /**
   * addTrackToPlaylist and its trackId are both nullable, so callers must handle null at either
   * level.
   */
  data class Data(
    val addTrackToPlaylist: AddTrackToPlaylist?,
  ) : Mutation.Data
}

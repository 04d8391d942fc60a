/*
 * Describes the PostAttachArtworkFile mutation, which sends two required strings, an item ID and
 * an asset ID, and reads back the nullable string returned by attachArtwork. The runtime writes
 * both variables through serializeVariables() and decodes the reply into Data through adapter().
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostAttachArtworkFileMutation_ResponseAdapter
import com.galvoto.adapter.PostAttachArtworkFileMutation_VariablesAdapter
import com.galvoto.selections.PostAttachArtworkFileMutationSelections
import java.io.IOException

/**
 * Both values are String, so passing them in swapped order compiles and would send the asset ID as
 * itemID; the document then maps itemID onto the server argument itemId and assetID onto assetId.
 */
data class PostAttachArtworkFileMutation(
  val itemID: String,
  val assetID: String,
) : Mutation<PostAttachArtworkFileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PostAttachArtworkFileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PostAttachArtworkFileMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostAttachArtworkFileMutationSelections.__root).build()

  data class Data(
    val attachArtwork: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "7c2e5591cc080e613601b53c335c8b53125937d46c8fe52a8e311de640eb11f4"

    const val OPERATION_NAME: String = "PostAttachArtworkFile"

    /**
     * The server resolves \$itemID and \$assetID by name from the variables JSON, so renaming
     * either here without changing the variables adapter breaks the request.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostAttachArtworkFile(\$itemID: String!, \$assetID: String!) { attachArtwork(itemId: \$itemID, assetId: \$assetID) }"
  }
}

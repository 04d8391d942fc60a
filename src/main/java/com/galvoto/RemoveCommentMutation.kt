/*
 * Describes a GraphQL mutation for Apollo Kotlin that sends one comment id and receives the
 * nullable string the server returns for its archiveComment field. The Apollo client reads the
 * document, name and id from this object, writes the id through the variables adapter, and parses
 * the reply into Data with the response adapter.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.RemoveCommentMutation_ResponseAdapter
import com.galvoto.adapter.RemoveCommentMutation_VariablesAdapter
import com.galvoto.selections.RemoveCommentMutationSelections

/**
 * The id property fills the document's required $id String! variable, so it can never be null.
 */
data class RemoveCommentMutation(
  val id: String,
) : Mutation<RemoveCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveCommentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveCommentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(RemoveCommentMutationSelections.__root)
  .build()

  data class Data(
    val archiveComment: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "51b638f6f40bc5325a71c45fe4f7c557ed817b7855cfed52e754516658bdfaec"

    /**
     * The operation is named removeComment but selects the server field archiveComment, whose
     * scalar result lands in Data.archiveComment.
     */
    val OPERATION_DOCUMENT: String = "mutation removeComment(\$id: String!) { archiveComment(id: \$id) }"

    const val OPERATION_NAME: String = "removeComment"
  }
}

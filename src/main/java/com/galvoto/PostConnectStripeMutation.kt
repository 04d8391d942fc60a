/*
 * Describes the PostConnectStripe GraphQL mutation for an Apollo client. The instance carries the
 * url variable, and the companion holds the operation text, name and id. The client sends
 * document() or id(), writes url through serializeVariables, and parses the reply into Data with
 * adapter(), using rootField() for the selection tree.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostConnectStripeMutation_ResponseAdapter
import com.galvoto.adapter.PostConnectStripeMutation_VariablesAdapter
import com.galvoto.selections.PostConnectStripeMutationSelections

/**
 * As a data class, two instances with the same url are equal and share a hash code.
 */
data class PostConnectStripeMutation(
  public val url: String,
) : Mutation<PostConnectStripeMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes this instance's url, which the document binds to the
    // redirectUrl argument.
    PostConnectStripeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = PostConnectStripeMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostConnectStripeMutationSelections.__root).build()

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * The single result field is nullable, so callers must handle a null connectStripe.
   */
  public data class Data(
    public val connectStripe: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "ed839b4d8d956dd004f5cab6e90799f0810d93bbdd0e8afebe5845123a476ea8"

    public const val OPERATION_NAME: String = "PostConnectStripe"

    public val OPERATION_DOCUMENT: String
      get() = "mutation PostConnectStripe(${'$'}url: String!) { connectStripe(redirectUrl: ${'$'}url) }"
  }
}

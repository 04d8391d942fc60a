/*
 * Describes the PostDisconnectStripe GraphQL mutation for an Apollo client. The companion keeps
 * the operation text, name and id, which the overrides return. The client parses the response into
 * Data through adapter(), using the selection tree from rootField(). No variables are sent.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostDisconnectStripeMutation_ResponseAdapter
import com.galvoto.selections.PostDisconnectStripeMutationSelections

class PostDisconnectStripeMutation() : Mutation<PostDisconnectStripeMutation.Data> {
  /**
   * Instances carry no data, so equality checks only that both objects have exactly this class.
   * hashCode returns the class hash so that equal instances hash alike.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> =
      PostDisconnectStripeMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostDisconnectStripeMutationSelections.__root).build()

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * The document has no variables, so nothing is written here.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The mutation's only result is nullable, so disconnectStripe may be null and must be checked.
   */
  public data class Data(
    public val disconnectStripe: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "3d9bb885b373dd6e9f48aa7a6bbd8aecc894ed3303759ead4931e222297f7422"

    public const val OPERATION_NAME: String = "PostDisconnectStripe"

    public val OPERATION_DOCUMENT: String
      get() = "mutation PostDisconnectStripe { disconnectStripe }"
  }
}

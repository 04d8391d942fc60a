/*
 * Describes the PostDisconnectPaypal GraphQL mutation for an Apollo client. The companion supplies
 * the operation text, name and id through the overrides. The reply is decoded into Data by
 * adapter(), guided by the selection tree from rootField(). No variables are sent.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostDisconnectPaypalMutation_ResponseAdapter
import com.galvoto.selections.PostDisconnectPaypalMutationSelections

class PostDisconnectPaypalMutation() : Mutation<PostDisconnectPaypalMutation.Data> {
  /**
   * With no fields, equality depends only on the runtime class, so every instance of this exact
   * class is equal to every other. The class hash keeps hashCode in step with that.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> =
      PostDisconnectPaypalMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostDisconnectPaypalMutationSelections.__root).build()

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation takes no arguments, so there is nothing to write.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The result is declared nullable, so code reading disconnectPayPal must handle null.
   */
  public data class Data(
    public val disconnectPayPal: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "a2d1987e654c3f76a4b591928dc260601773c9d6fd9beacdf329018593f8438e"

    public const val OPERATION_NAME: String = "PostDisconnectPaypal"

    public val OPERATION_DOCUMENT: String
      get() = "mutation PostDisconnectPaypal { disconnectPayPal }"
  }
}

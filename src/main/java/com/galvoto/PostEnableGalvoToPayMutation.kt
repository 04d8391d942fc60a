/*
 * Describes the PostEnableGalvoToPay GraphQL mutation for an Apollo client. The companion stores
 * the operation text, name and id, which the overrides expose. adapter() turns the response into
 * Data, following the selection tree from rootField(). The operation takes no variables.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostEnableGalvoToPayMutation_ResponseAdapter
import com.galvoto.selections.PostEnableGalvoToPayMutationSelections

class PostEnableGalvoToPayMutation() : Mutation<PostEnableGalvoToPayMutation.Data> {
  /**
   * Because the class has no properties, any two instances of this exact class compare equal.
   * hashCode is the class hash so that equal instances hash the same.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> =
      PostEnableGalvoToPayMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostEnableGalvoToPayMutationSelections.__root).build()

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no arguments, so this writes nothing.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The single result field is nullable, so callers must be ready for enableGalvoToPay to be null.
   */
  public data class Data(
    public val enableGalvoToPay: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "edee7c7f49dea4bcdca4c6e29aae54785cb8a2914bf9dea14b3a4282d393ef2d"

    public const val OPERATION_NAME: String = "PostEnableGalvoToPay"

    public val OPERATION_DOCUMENT: String
      get() = "mutation PostEnableGalvoToPay { enableGalvoToPay }"
  }
}

/*
 * Describes the PostDisableGalvoToPay GraphQL mutation for an Apollo client. The companion holds
 * the operation text, name and id, and the overrides pass them to the client. adapter() parses the
 * reply into Data, and rootField() supplies the selection tree used for that parsing.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostDisableGalvoToPayMutation_ResponseAdapter
import com.galvoto.selections.PostDisableGalvoToPayMutationSelections

class PostDisableGalvoToPayMutation() : Mutation<PostDisableGalvoToPayMutation.Data> {
  /**
   * The class holds no state, so any two instances of exactly this class are equal. hashCode uses
   * the class hash to stay consistent with that.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> =
      PostDisableGalvoToPayMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostDisableGalvoToPayMutationSelections.__root).build()

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the document declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The one result field is nullable, so callers must handle a null disableGalvoToPay.
   */
  public data class Data(
    public val disableGalvoToPay: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "d3c8d874b2f5688b5eb9436e6be9327c78eab16152636a9286968a37cf9a487d"

    public const val OPERATION_NAME: String = "PostDisableGalvoToPay"

    public val OPERATION_DOCUMENT: String
      get() = "mutation PostDisableGalvoToPay { disableGalvoToPay }"
  }
}

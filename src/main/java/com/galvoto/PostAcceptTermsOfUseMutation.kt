/*
 * Describes the PostAcceptTermsOfUse mutation, which sends one required termsOfUseId and reads
 * back the scalar string returned by acceptTermsOfUse. Apollo takes the request text or identifier
 * from document() and id(), writes termsOfUseId through the variables adapter, and decodes the
 * reply into Data through adapter().
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostAcceptTermsOfUseMutation_ResponseAdapter
import com.galvoto.adapter.PostAcceptTermsOfUseMutation_VariablesAdapter
import com.galvoto.selections.PostAcceptTermsOfUseMutationSelections
import java.io.IOException

data class PostAcceptTermsOfUseMutation(
  val termsOfUseId: String,
) : Mutation<PostAcceptTermsOfUseMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PostAcceptTermsOfUseMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PostAcceptTermsOfUseMutation_ResponseAdapter.Data.obj()

  /**
   * Names the root data and ties it to the schema's Mutation type with this operation's
   * selections, which the runtime uses when it walks response fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostAcceptTermsOfUseMutationSelections.__root).build()

  /**
   * No selection set follows acceptTermsOfUse in the document, so the result is a plain nullable
   * string with no __typename, unlike the object returned by PayWithWallet.
   */
  data class Data(
    val acceptTermsOfUse: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "8f2ed455cddd27deea661ac130b8e788471b8305923660d826c82af8ec8fd676"

    const val OPERATION_NAME: String = "PostAcceptTermsOfUse"

    val OPERATION_DOCUMENT: String
      get() = "mutation PostAcceptTermsOfUse(\$termsOfUseId: String!) { acceptTermsOfUse(termsOfUseId: \$termsOfUseId) }"
  }
}

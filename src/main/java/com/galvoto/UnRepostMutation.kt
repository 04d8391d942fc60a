package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.UnRepostMutation_ResponseAdapter
import com.galvoto.adapter.UnRepostMutation_VariablesAdapter
import com.galvoto.selections.UnRepostMutationSelections
import com.galvoto.type.InteractionItemContextInput

/**
 * Same shape as the other interaction mutations, but this one sends UnRepost. itemId is required
 * and is always written. The context input may be left Absent, set to a value, or set to an
 * explicit null. The Apollo client serializes these variables through the generated adapter and
 * parses the boolean unrepost field from the response into Data.
 */
data class UnRepostMutation(
  val itemId: String,
  val interactionItemContextInput: Optional<InteractionItemContextInput?> = Optional.Absent,
) : Mutation<UnRepostMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit  =
      UnRepostMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parsing goes through the generated response adapter; rootField below gives the same data root
   * with the Mutation type and this operation's selections.
   */
  override fun adapter(): Adapter<UnRepostMutation.Data> =
      UnRepostMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Mutation.type
      ).selections(UnRepostMutationSelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val unrepost: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "ccbd753b192240a5d2e1eded07dbb7465b4875a80688f3e5b9e1e81e24211b7c"
    const val OPERATION_NAME: String = "UnRepost"

    /**
     * This getter rebuilds the string on each access, and the options argument receives
     * interactionItemContextInput.
     */
    val OPERATION_DOCUMENT: String
          get() = "mutation UnRepost(\$itemId: String!, \$interactionItemContextInput: InteractionItemContextInput) { unrepost(itemId: \$itemId, options: \$interactionItemContextInput) }"
  }
}

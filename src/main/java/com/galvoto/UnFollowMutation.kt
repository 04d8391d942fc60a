/*
 * Wraps the UnFollow GraphQL mutation for the Apollo client. The constructor properties are the
 * operation's variables, and serializeVariables passes this instance to the generated variables
 * adapter. The response adapter reads the single boolean unfollow field into Data. Because it is a
 * data class, two mutations with equal variables compare equal.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.UnFollowMutation_ResponseAdapter
import com.galvoto.adapter.UnFollowMutation_VariablesAdapter
import com.galvoto.selections.UnFollowMutationSelections
import com.galvoto.type.InteractionItemContextInput

data class UnFollowMutation(
  val itemId: String,
  val interactionItemContextInput: Optional<InteractionItemContextInput?> = Optional.Absent,
) : Mutation<UnFollowMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit  =
      UnFollowMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<UnFollowMutation.Data> =
      UnFollowMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Mutation.type
      ).selections(UnFollowMutationSelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val unfollow: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "be9ffaec58ea9c10d3caf72059f61d260b6a5a64e8362e010e28a5ec1169f950"
    const val OPERATION_NAME: String = "UnFollow"

    /**
     * The document passes interactionItemContextInput to the server argument named options. The
     * escaped dollar signs stop Kotlin from reading the GraphQL variable names as string
     * templates.
     */
    val OPERATION_DOCUMENT: String
          get() = "mutation UnFollow(\$itemId: String!, \$interactionItemContextInput: InteractionItemContextInput) { unfollow(itemId: \$itemId, options: \$interactionItemContextInput) }"
  }
}

/*
 * Describes the GraphQL mutation that unlikes one item, optionally with an interaction context,
 * and returns only a nullable Boolean. The Apollo client takes the id, document and name from the
 * companion constants. It writes the variables through the variables adapter and reads the reply
 * into Data through the response adapter.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UnlikeMutation_ResponseAdapter
import com.galvoto.adapter.UnlikeMutation_VariablesAdapter
import com.galvoto.selections.UnlikeMutationSelections
import com.galvoto.type.InteractionItemContextInput

/**
 * itemId always fills the required String! variable. interactionItemContextInput defaults to
 * Optional.Absent, which keeps an unset context apart from an explicitly supplied null.
 */
data class UnlikeMutation(
  val itemId: String,
  val interactionItemContextInput: Optional<InteractionItemContextInput?> = Optional.Absent,
) : Mutation<UnlikeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnlikeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlikeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(UnlikeMutationSelections.__root).build()

  data class Data(
    val unlike: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "ffd347d1608dff591f0a21e3e42e9f26b8e6cd9d263ce3679978da5dd00f3ade"

    /**
     * The dollar signs are escaped so Kotlin keeps the GraphQL variable names as literal text
     * instead of interpolating them.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation Unlike(\$itemId: String!, \$interactionItemContextInput: InteractionItemContextInput) { unlike(itemId: \$itemId, options: \$interactionItemContextInput) }"

    const val OPERATION_NAME: String = "Unlike"
  }
}

/*
 * Describes the PostAction mutation, which sends one ActivityInput object and reads back the
 * nullable string result of the action field.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostActionMutation_ResponseAdapter
import com.galvoto.adapter.PostActionMutation_VariablesAdapter
import com.galvoto.selections.PostActionMutationSelections
import com.galvoto.type.ActivityInput
import java.io.IOException

data class PostActionMutation(
  val activity: ActivityInput,
) : Mutation<PostActionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * ActivityInput is an input type, so the variables adapter writes it under the activity key as a
   * nested JSON object rather than a plain string; any IOException from the writer propagates to
   * the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PostActionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PostActionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostActionMutationSelections.__root).build()

  data class Data(
    val action: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "2b6a8d57ecf28ce03aca87e207dfbfc83ddb9f8d2b0868a4e310e10e39be4359"

    const val OPERATION_NAME: String = "PostAction"

    /**
     * The escaped dollar signs make \$activity reach the server as the GraphQL variable named
     * activity, declared ActivityInput! and therefore required.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostAction(\$activity: ActivityInput!) { action(activity: \$activity) }"
  }
}

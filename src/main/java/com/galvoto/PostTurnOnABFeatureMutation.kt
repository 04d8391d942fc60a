/*
 * Describes the PostTurnOnABFeature mutation to the Apollo Kotlin runtime, in the same shape as
 * its opt-out counterpart but selecting optInAbFeature. serializeVariables sends the AbFeature
 * value as $feature, and the adapter from adapter() turns the reply into Data. rootField() anchors
 * the selections at the Mutation type for the runtime.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostTurnOnABFeatureMutation_ResponseAdapter
import com.galvoto.adapter.PostTurnOnABFeatureMutation_VariablesAdapter
import com.galvoto.selections.PostTurnOnABFeatureMutationSelections
import com.galvoto.type.AbFeature

data class PostTurnOnABFeatureMutation(
  val feature: AbFeature
) : Mutation<PostTurnOnABFeatureMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = PostTurnOnABFeatureMutation_ResponseAdapter.Data.obj()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Emits the feature property as the non-null $feature variable the document expects.
    PostTurnOnABFeatureMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Mutation.type
  ).selections(PostTurnOnABFeatureMutationSelections.__root)
  .build()

  /**
   * optInAbFeature has no sub-fields, so the response value is kept as a nullable String rather
   * than a nested type. Callers must handle null.
   */
  data class Data(
    val optInAbFeature: String?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "9416996c4383ed1194dd9dc391e2f3079bee3fef5ec66f172d2fd6d5d6abb238"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation PostTurnOnABFeature($feature: AbFeature!) {
     *   optInAbFeature(feature: $feature)
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation PostTurnOnABFeature(\$feature: AbFeature!) { optInAbFeature(feature: \$feature) }"

    const val OPERATION_NAME: String = "PostTurnOnABFeature"
  }
}

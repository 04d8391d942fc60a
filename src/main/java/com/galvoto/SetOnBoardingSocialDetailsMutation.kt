/*
 * Defines the GraphQL mutation that submits a social-details input object and returns the
 * onboarding progress. Apollo calls document(), id() and name() to identify the operation, and
 * serializeVariables() to write profileSocialDetailsInput. It calls adapter() to turn the JSON
 * reply into Data. The one field of Data wraps __typename plus the currentStep and finished fields
 * of ExposedOnboardingFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetOnBoardingSocialDetailsMutation_ResponseAdapter
import com.galvoto.adapter.SetOnBoardingSocialDetailsMutation_VariablesAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SetOnBoardingSocialDetailsMutationSelections
import com.galvoto.type.ExposedListenerOnboardingProfileSocialDetailsInput

data class SetOnBoardingSocialDetailsMutation(
  val profileSocialDetailsInput: ExposedListenerOnboardingProfileSocialDetailsInput,
) : Mutation<SetOnBoardingSocialDetailsMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetOnBoardingSocialDetailsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated response adapter so it reads the reply as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = SetOnBoardingSocialDetailsMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data" of the Mutation type, carrying the generated selection set
   * for this operation's response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Mutation.type
  ) 
    .selections(SetOnBoardingSocialDetailsMutationSelections.__root)
    .build()

  data class Data(
    val setupProfileSocialDetailsInListenerOnboarding: SetupProfileSocialDetailsInListenerOnboarding?,
  ) : Mutation.Data

  /**
   * The fragment's fields are held in a separate ExposedOnboardingFragment object rather than
   * flattened onto this class.
   */
  data class SetupProfileSocialDetailsInListenerOnboarding(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "30bea17ab0e248c24af844b681800bf3eee7c7708b8aae6ce441fb1f239e0ba0"

    /**
     * This is a getter-backed property rather than a const, so each access returns the full
     * document text, including the fragment definition.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation SetOnBoardingSocialDetails(${'$'}profileSocialDetailsInput: ExposedListenerOnboardingProfileSocialDetailsInput!) { setupProfileSocialDetailsInListenerOnboarding(profile: ${'$'}profileSocialDetailsInput) { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SetOnBoardingSocialDetails"
  }
}

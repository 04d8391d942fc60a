/*
 * Describes one GraphQL mutation that sends a personal-details input object and reads back the
 * onboarding state. The client takes the document text, operation id and name from the companion
 * constants. It writes the single variable through the variables adapter. It parses the reply with
 * the response adapter into Data, following the selections given by rootField.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetOnBoardingPersonalDetailsMutation_ResponseAdapter
import com.galvoto.adapter.SetOnBoardingPersonalDetailsMutation_VariablesAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SetOnBoardingPersonalDetailsMutationSelections
import com.galvoto.type.ExposedListenerOnboardingProfilePersonalDetailsInput

data class SetOnBoardingPersonalDetailsMutation(
  val profilePersonalDetailsInput: ExposedListenerOnboardingProfilePersonalDetailsInput,
) : Mutation<SetOnBoardingPersonalDetailsMutation.Data> {
  /**
   * The string holds the operation and the ExposedOnboardingFragment definition it spreads, so the
   * server receives both in one document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes profilePersonalDetailsInput, the only variable the document declares, and the
    // document marks it non-null.
    SetOnBoardingPersonalDetailsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetOnBoardingPersonalDetailsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galvoto.type.Mutation.type
  ) 
    .selections(SetOnBoardingPersonalDetailsMutationSelections.__root)
    .build()

  /**
   * The field is nullable, so a reply where the server gives null for the mutation result can
   * still be held in Data.
   */
  data class Data(
    val setupProfilePersonalDetailsInListenerOnboarding: SetupProfilePersonalDetailsInListenerOnboarding?,
  ) : Mutation.Data

  data class SetupProfilePersonalDetailsInListenerOnboarding(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "80c8e4ce43a580e7fa6b1b2f4b16ef4425ada95d4f25a1e5830a71faa268090f"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation SetOnBoardingPersonalDetails(${'$'}profilePersonalDetailsInput: ExposedListenerOnboardingProfilePersonalDetailsInput!) { setupProfilePersonalDetailsInListenerOnboarding(profile: ${'$'}profilePersonalDetailsInput) { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SetOnBoardingPersonalDetails"
  }
}

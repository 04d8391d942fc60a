/*
 * Represents the SetOnBoardingCreators GraphQL mutation for Apollo Kotlin. An instance holds the
 * musician inputs, which Apollo writes out as the musiciansInput variable through the generated
 * variables adapter before sending OPERATION_DOCUMENT. The reply is read into Data through the
 * response adapter. It carries the onboarding object's __typename plus currentStep and finished
 * from ExposedOnboardingFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetOnBoardingCreatorsMutation_ResponseAdapter
import com.galvoto.adapter.SetOnBoardingCreatorsMutation_VariablesAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SetOnBoardingCreatorsMutationSelections
import com.galvoto.type.ExposedListenerOnboardingMusicianInput

/**
 * The list itself is non-null but its elements may be null, matching the
 * [ExposedListenerOnboardingMusicianInput]! variable type declared in the document.
 */
data class SetOnBoardingCreatorsMutation(
  val musiciansInput: List<ExposedListenerOnboardingMusicianInput?>
) : Mutation<SetOnBoardingCreatorsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance to the generated adapter, which reads musiciansInput from it.
    SetOnBoardingCreatorsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      SetOnBoardingCreatorsMutation_ResponseAdapter.Data.obj()

  /**
   * The schema's Mutation type is written fully qualified because the short name Mutation already
   * refers to the imported Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.galvoto.type.Mutation.type
  ).selections(
    selections = SetOnBoardingCreatorsMutationSelections.__root
  ).build()

  /**
   * setListenerOnboardingMusicians is nullable, so Data can hold null here when the reply has no
   * value for that field.
   */
  data class Data(
    val setListenerOnboardingMusicians: SetListenerOnboardingMusicians?
  ) : Mutation.Data

  data class SetListenerOnboardingMusicians(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "7e02f806473d64610624c417784a9cb04afd864a7708bf648846cd66807da00a"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation SetOnBoardingCreators($musiciansInput: [ExposedListenerOnboardingMusicianInput]!) {
     *   setListenerOnboardingMusicians(musicians: $musiciansInput) {
     *     __typename
     *     ...ExposedOnboardingFragment
     *   }
     * }
     *
     * fragment ExposedOnboardingFragment on ExposedListenerOnboarding {
     *   currentStep
     *   finished
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetOnBoardingCreators(${'$'}musiciansInput: [ExposedListenerOnboardingMusicianInput]!) { setListenerOnboardingMusicians(musicians: ${'$'}musiciansInput) { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SetOnBoardingCreators"
  }
}

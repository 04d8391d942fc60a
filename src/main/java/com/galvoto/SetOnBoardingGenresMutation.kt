/*
 * Represents the SetOnBoardingGenres GraphQL mutation for Apollo Kotlin, which sends a list of
 * genre strings as the genres variable and reads back the onboarding state. Variables go out
 * through SetOnBoardingGenresMutation_VariablesAdapter and the reply comes back through
 * SetOnBoardingGenresMutation_ResponseAdapter. rootField ties the reply to the selections in
 * SetOnBoardingGenresMutationSelections.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetOnBoardingGenresMutation_ResponseAdapter
import com.galvoto.adapter.SetOnBoardingGenresMutation_VariablesAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SetOnBoardingGenresMutationSelections

/**
 * Nullable elements in a non-null list mirror the [String]! declaration of $genres in the
 * document.
 */
data class SetOnBoardingGenresMutation(
  val genres: List<String?>
) : Mutation<SetOnBoardingGenresMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetOnBoardingGenresMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() lets the Data adapter read the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      SetOnBoardingGenresMutation_ResponseAdapter.Data.obj()

  /**
   * Mutation is fully qualified here because the short name is the imported Apollo interface, not
   * the schema type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.galvoto.type.Mutation.type
  ).selections(
    selections = SetOnBoardingGenresMutationSelections.__root
  ).build()

  data class Data(
    val setListenerOnboardingGenres: SetListenerOnboardingGenres?
  ) : Mutation.Data

  /**
   * __typename and the fragment are read from the same object in the reply, for which the document
   * selects ExposedOnboardingFragment's currentStep and finished.
   */
  data class SetListenerOnboardingGenres(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "753871de16a2a60c80a6808fd16efe6172e054fbdebc82b24efd67e069587f43"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation SetOnBoardingGenres($genres: [String]!) {
     *   setListenerOnboardingGenres(genres: $genres) {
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
      get() = "mutation SetOnBoardingGenres(${'$'}genres: [String]!) { setListenerOnboardingGenres(genres: ${'$'}genres) { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SetOnBoardingGenres"
  }
}

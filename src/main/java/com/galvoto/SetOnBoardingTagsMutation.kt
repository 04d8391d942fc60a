/*
 * Sends a list of tags to setListenerOnboardingTags for the Apollo Kotlin runtime and reads back
 * the onboarding state it returns. serializeVariables writes tags through the variables adapter.
 * adapter decodes the reply into Data, whose single property holds currentStep and finished
 * through ExposedOnboardingFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetOnBoardingTagsMutation_ResponseAdapter
import com.galvoto.adapter.SetOnBoardingTagsMutation_VariablesAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SetOnBoardingTagsMutationSelections

/**
 * tags matches the GraphQL type [String]!: the list is required but its entries may be null, so a
 * value such as listOf("rock", null) is valid input.
 */
data class SetOnBoardingTagsMutation(
  val tags: List<String?>,
) : Mutation<SetOnBoardingTagsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetOnBoardingTagsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetOnBoardingTagsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(SetOnBoardingTagsMutationSelections.__root)
    .build()

  /**
   * setListenerOnboardingTags is nullable and must be checked before reading the fragment.
   */
  data class Data(
    val setListenerOnboardingTags: SetListenerOnboardingTags?,
  ) : Mutation.Data

  data class SetListenerOnboardingTags(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment,
  )

  companion object {
    const val OPERATION_ID: String = "8a17d576e6af2a011e5c1b4235f8880cad612f3911c893e6b043e5b943010cb6"

    /**
     * The getter builds this text anew on each read. The fragment text is appended after the
     * operation so that the spread ...ExposedOnboardingFragment resolves.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetOnBoardingTags(${'$'}tags: [String]!) { setListenerOnboardingTags(tags: ${'$'}tags) { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SetOnBoardingTags"
  }
}

/*
 * Calls skipStepInListenerOnboarding, a mutation with no arguments, for the Apollo Kotlin runtime
 * and reads back the onboarding state through ExposedOnboardingFragment. There are no variables,
 * so serializeVariables writes nothing and the operation is a plain class rather than a data
 * class.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SkipStepInOnBoardingMutation_ResponseAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.SkipStepInOnBoardingMutationSelections

class SkipStepInOnBoardingMutation : Mutation<SkipStepInOnBoardingMutation.Data> {
  /**
   * The class has no properties, so equality is by class alone: any two instances are equal and
   * share one hash, which keeps equals and hashCode consistent.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = SkipStepInOnBoardingMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(SkipStepInOnBoardingMutationSelections.__root)
    .build()

  /**
   * skipStepInListenerOnboarding is nullable; check it before reading currentStep or finished.
   */
  data class Data(
    val skipStepInListenerOnboarding: SkipStepInListenerOnboarding?,
  ) : Mutation.Data

  data class SkipStepInListenerOnboarding(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment,
  )

  companion object {
    const val OPERATION_ID: String = "4ef18b2a2991b5359160b391fe95635118f7d22a163a64df744a72a6de0bdd96"

    val OPERATION_DOCUMENT: String
      get() = "mutation SkipStepInOnBoarding { skipStepInListenerOnboarding { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"

    const val OPERATION_NAME: String = "SkipStepInOnBoarding"
  }
}

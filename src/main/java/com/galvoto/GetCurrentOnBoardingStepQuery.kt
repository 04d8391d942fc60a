/*
 * Defines a variable-free GraphQL query for the listener's current onboarding state, decoded
 * through ExposedOnboardingFragment. The response adapter fills Data, whose ListenerOnboarding
 * holds the __typename and the fragment's currentStep and finished fields. rootField() exposes the
 * selection tree, and id() and name() return fixed constants.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCurrentOnBoardingStepQuery_ResponseAdapter
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.selections.GetCurrentOnBoardingStepQuerySelections

class GetCurrentOnBoardingStepQuery : Query<GetCurrentOnBoardingStepQuery.Data> {
  /**
   * Any two instances compare equal because the query carries no fields or variables. hashCode
   * hashes the class to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetCurrentOnBoardingStepQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      type = com.galvoto.type.Query.type)
  .selections(GetCurrentOnBoardingStepQuerySelections.__root)
  .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * listenerOnboarding may be null. Per the document, the fragment applies to the
   * ExposedListenerOnboarding type.
   */
  data class Data(
    val listenerOnboarding: ListenerOnboarding?,
  ) : Query.Data

  data class ListenerOnboarding(
    val __typename: String,
    val exposedOnboardingFragment: ExposedOnboardingFragment,
  )

  companion object {
    const val OPERATION_ID: String = "a883cf94d41a27fbc771cab3d1a58832f253475379a952b71a16d77360faaf3a"

    const val OPERATION_NAME: String = "GetCurrentOnBoardingStep"

    /**
     * The query and its fragment are joined into one string. The fragment name must match the
     * spread ...ExposedOnboardingFragment for the document to resolve.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetCurrentOnBoardingStep { listenerOnboarding { __typename ...ExposedOnboardingFragment } }  fragment ExposedOnboardingFragment on ExposedListenerOnboarding { currentStep finished }"
  }
}

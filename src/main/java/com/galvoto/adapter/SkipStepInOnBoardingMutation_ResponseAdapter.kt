/*
 * Converts the JSON response of the onboarding-skip mutation to and from its Kotlin model. Data
 * reads the single top-level field and hands its object to SkipStepInListenerOnboarding. That
 * adapter reads __typename, rewinds the same buffered object and lets the exposed-onboarding
 * fragment adapter read it a second time. Writing follows the same order: the fragment's fields go
 * into the same JSON object right after __typename, so the output stays one flat object rather
 * than a nested one.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SkipStepInOnBoardingMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

object SkipStepInOnBoardingMutation_ResponseAdapter {

  object Data : Adapter<SkipStepInOnBoardingMutation.Data> {
    /**
     * selectName returns the position of a matched name in this list, so entry 0 maps to the when
     * branch 0. Adding a field means adding a list entry and a matching branch at the same
     * position.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "skipStepInListenerOnboarding"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipStepInOnBoardingMutation.Data {
      var _skipStepInListenerOnboarding: SkipStepInOnBoardingMutation.SkipStepInListenerOnboarding? = null
      // selectName skips names not in the list and returns -1 once the object ends, so the loop
      // stops at the closing brace. A field missing from the response leaves the value null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the inner adapter may rewind it, and nullable()
          // turns a JSON null into a Kotlin null instead of failing.
          0 -> _skipStepInListenerOnboarding = SkipStepInListenerOnboarding.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkipStepInOnBoardingMutation.Data(
        skipStepInListenerOnboarding = _skipStepInListenerOnboarding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipStepInOnBoardingMutation.Data) {
      writer.name("skipStepInListenerOnboarding")
      SkipStepInListenerOnboarding.obj(true).nullable().toJson(writer, customScalarAdapters, value.skipStepInListenerOnboarding)
    }
  }

  object SkipStepInListenerOnboarding : Adapter<SkipStepInOnBoardingMutation.SkipStepInListenerOnboarding> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipStepInOnBoardingMutation.SkipStepInListenerOnboarding {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val exposedOnboardingFragment = ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the response object has no __typename field, so such a reply fails
      // here rather than building a partial model.
      return SkipStepInOnBoardingMutation.SkipStepInListenerOnboarding(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipStepInOnBoardingMutation.SkipStepInListenerOnboarding) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written here: the fragment adapter writes its fields into the object already
      // opened by the obj wrapper, beside __typename.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer, customScalarAdapters, value.exposedOnboardingFragment)
    }
  }
}

/*
 * Reads and writes the onboarding JSON object, mapping currentStep through the OnboardingStep enum
 * adapter and finished through the plain boolean adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.OnboardingStep
import com.galvoto.type.adapter.OnboardingStep_ResponseAdapter

object ExposedOldOnboardingFragmentImpl_ResponseAdapter {
  object ExposedOldOnboardingFragment : Adapter<com.galvoto.fragment.ExposedOldOnboardingFragment> {
    val RESPONSE_NAMES: List<String> = listOf("currentStep", "finished")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ExposedOldOnboardingFragment {
      var _currentStep: OnboardingStep? = null
      var _finished: Boolean? = null
      while (true) {
        // Keys may arrive in either order, and any other selectName result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentStep = OnboardingStep_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _finished = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // finished is required: if its key never appeared, _finished!! throws instead of building a
      // fragment. A missing currentStep simply stays null.
      return com.galvoto.fragment.ExposedOldOnboardingFragment(
        _currentStep,
        _finished!!
      )
    }

    /**
     * Writes both keys without opening or closing an object, and a null currentStep is written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.ExposedOldOnboardingFragment) {
      writer.name("currentStep")
      OnboardingStep_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currentStep)
      writer.name("finished")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.finished)
    }
  }
}

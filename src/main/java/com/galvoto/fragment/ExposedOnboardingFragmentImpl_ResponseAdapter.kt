/*
 * Converts between JSON and ExposedOnboardingFragment values for the Apollo runtime. fromJson
 * reads the fields of an object the caller has already opened into local variables, checks the
 * required one and builds the data class. toJson writes both fields back under the same names.
 * Both directions share the nullable step adapter built once at file level.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.ExposedListenerOnboardingStep
import com.galvoto.type.adapter.ExposedListenerOnboardingStep_ResponseAdapter

/**
 * Wraps the step adapter so a JSON null reads as a null currentStep, and a null currentStep is
 * written as JSON null.
 */
private val nullableExposedListenerOnboardingStep_ResponseAdapterNullable: Adapter<ExposedListenerOnboardingStep?> =  ExposedListenerOnboardingStep_ResponseAdapter.nullable()

object ExposedOnboardingFragmentImpl_ResponseAdapter {

  object ExposedOnboardingFragment : Adapter<com.galvoto.fragment.ExposedOnboardingFragment> {
    val RESPONSE_NAMES: List<String> = listOf("currentStep", "finished")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ExposedOnboardingFragment {
      var currentStep: ExposedListenerOnboardingStep? = null
      var finished: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentStep = nullableExposedListenerOnboardingStep_ResponseAdapterNullable.fromJson(reader, customScalarAdapters)
          1 -> finished = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check all non-nullable fields are present
      finished!!

      // Getting here needs finished set, because an object with no finished key fails at the !!
      // check with NullPointerException. A missing currentStep just stays null.
      return com.galvoto.fragment.ExposedOnboardingFragment(
        currentStep = currentStep,
        finished = finished
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.ExposedOnboardingFragment) {
      writer.name("currentStep")
      nullableExposedListenerOnboardingStep_ResponseAdapterNullable.toJson(writer, customScalarAdapters, value.currentStep)
      writer.name("finished")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.finished)
    }
  }
}

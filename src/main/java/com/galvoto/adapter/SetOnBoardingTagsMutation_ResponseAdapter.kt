/*
 * Converts the JSON response of the set-onboarding-tags mutation to and from its Kotlin classes.
 * Data reads the sole top-level field through SetListenerOnboardingTags. That adapter reads
 * __typename, then rewinds so the shared onboarding fragment adapter can parse the same object.
 * toJson writes the field name, then __typename, then the fragment, in that order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingTagsMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

public object SetOnBoardingTagsMutation_ResponseAdapter {
  public object Data : Adapter<SetOnBoardingTagsMutation.Data> {
    /**
     * A match on this single name gives index 0; every other selectName result breaks out of the
     * loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("setListenerOnboardingTags")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingTagsMutation.Data {
      var setListenerOnboardingTags: SetOnBoardingTagsMutation.SetListenerOnboardingTags? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered, nullable object adapter lets the nested adapter rewind, and it yields
          // null for a JSON null. The variable also stays null if the field is absent.
          0 -> setListenerOnboardingTags = SetListenerOnboardingTags.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetOnBoardingTagsMutation.Data(
        setListenerOnboardingTags = setListenerOnboardingTags
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingTagsMutation.Data,
    ) {
      writer.name("setListenerOnboardingTags")
      // The object wrapper writes the braces around the nested fields, or writes null when the
      // value is null.
      SetListenerOnboardingTags.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.setListenerOnboardingTags)
    }
  }

  public object SetListenerOnboardingTags :
      Adapter<SetOnBoardingTagsMutation.SetListenerOnboardingTags> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingTagsMutation.SetListenerOnboardingTags {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would begin partway through the buffered object.
      // With it, the fragment sees all fields, including __typename, again.
      reader.rewind()
      val exposedOnboardingFragment = ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
          customScalarAdapters)

      return SetOnBoardingTagsMutation.SetListenerOnboardingTags(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingTagsMutation.SetListenerOnboardingTags,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's output to the same object, after the __typename entry.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
          customScalarAdapters, value.exposedOnboardingFragment)
    }
  }
}

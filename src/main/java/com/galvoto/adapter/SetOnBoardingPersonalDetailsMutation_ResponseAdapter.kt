/*
 * Converts the JSON response of the mutation that sets personal details during listener onboarding
 * to and from its Kotlin classes. Data handles the single top-level field and delegates its object
 * to SetupProfilePersonalDetailsInListenerOnboarding. That adapter first picks out __typename,
 * then rewinds the reader so the shared onboarding fragment adapter parses the whole object again.
 * toJson mirrors this order: field name, then __typename, then the fragment.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingPersonalDetailsMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

public object SetOnBoardingPersonalDetailsMutation_ResponseAdapter {
  public object Data : Adapter<SetOnBoardingPersonalDetailsMutation.Data> {
    /**
     * Only one name is looked for, so selectName can return 0 for a match; anything else stops the
     * read loop.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("setupProfilePersonalDetailsInListenerOnboarding")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingPersonalDetailsMutation.Data {
      // Starts as null and stays null if the response object never contains the field.
      var setupProfilePersonalDetailsInListenerOnboarding:
          SetOnBoardingPersonalDetailsMutation.SetupProfilePersonalDetailsInListenerOnboarding? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered object wrapper is needed because the nested adapter rewinds. The nullable
          // wrapper lets a JSON null pass through as null instead of failing.
          0 -> setupProfilePersonalDetailsInListenerOnboarding =
              SetupProfilePersonalDetailsInListenerOnboarding.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetOnBoardingPersonalDetailsMutation.Data(
        setupProfilePersonalDetailsInListenerOnboarding =
            setupProfilePersonalDetailsInListenerOnboarding
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingPersonalDetailsMutation.Data,
    ) {
      writer.name("setupProfilePersonalDetailsInListenerOnboarding")
      // Writing goes through the same wrapped adapter, so a null value is written as JSON null and
      // a present one as an object.
      SetupProfilePersonalDetailsInListenerOnboarding.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.setupProfilePersonalDetailsInListenerOnboarding)
    }
  }

  public object SetupProfilePersonalDetailsInListenerOnboarding :
      Adapter<SetOnBoardingPersonalDetailsMutation.SetupProfilePersonalDetailsInListenerOnboarding> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingPersonalDetailsMutation.SetupProfilePersonalDetailsInListenerOnboarding {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter needs to see the object from its first field. Rewinding the buffered
      // reader gives it that, even though __typename was already read above.
      reader.rewind()
      val exposedOnboardingFragment =
          ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
              customScalarAdapters)

      return SetOnBoardingPersonalDetailsMutation.SetupProfilePersonalDetailsInListenerOnboarding(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingPersonalDetailsMutation.SetupProfilePersonalDetailsInListenerOnboarding,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the object already opened by the wrapper, following the
      // __typename entry.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
          customScalarAdapters, value.exposedOnboardingFragment)
    }
  }
}

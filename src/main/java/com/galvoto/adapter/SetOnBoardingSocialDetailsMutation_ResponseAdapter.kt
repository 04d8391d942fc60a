/*
 * Converts the JSON response of the mutation that sets social details during listener onboarding
 * to and from its Kotlin classes. Data reads the one top-level field and hands its object to
 * SetupProfileSocialDetailsInListenerOnboarding. That adapter reads __typename, rewinds, and
 * passes the same buffered object to the shared onboarding fragment adapter. Serialization follows
 * the same nesting: the top-level name, then __typename, then the fragment's output inside one
 * object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingSocialDetailsMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

public object SetOnBoardingSocialDetailsMutation_ResponseAdapter {
  public object Data : Adapter<SetOnBoardingSocialDetailsMutation.Data> {
    /**
     * The read loop only acts on a selectName result of 0, which means this name matched; any
     * other result ends the loop.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("setupProfileSocialDetailsInListenerOnboarding")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingSocialDetailsMutation.Data {
      var setupProfileSocialDetailsInListenerOnboarding:
          SetOnBoardingSocialDetailsMutation.SetupProfileSocialDetailsInListenerOnboarding? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the nested object into a buffer so the inner adapter can rewind it.
          // nullable() returns null for a JSON null.
          0 -> setupProfileSocialDetailsInListenerOnboarding =
              SetupProfileSocialDetailsInListenerOnboarding.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetOnBoardingSocialDetailsMutation.Data(
        setupProfileSocialDetailsInListenerOnboarding =
            setupProfileSocialDetailsInListenerOnboarding
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingSocialDetailsMutation.Data,
    ) {
      writer.name("setupProfileSocialDetailsInListenerOnboarding")
      // The same wrapper chain writes JSON null for a null value and otherwise opens an object for
      // the inner adapter.
      SetupProfileSocialDetailsInListenerOnboarding.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.setupProfileSocialDetailsInListenerOnboarding)
    }
  }

  public object SetupProfileSocialDetailsInListenerOnboarding :
      Adapter<SetOnBoardingSocialDetailsMutation.SetupProfileSocialDetailsInListenerOnboarding> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingSocialDetailsMutation.SetupProfileSocialDetailsInListenerOnboarding {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered object so the fragment adapter parses it from the
      // first field. Otherwise it would begin after __typename and the other fields read above.
      reader.rewind()
      val exposedOnboardingFragment =
          ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
              customScalarAdapters)

      return SetOnBoardingSocialDetailsMutation.SetupProfileSocialDetailsInListenerOnboarding(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingSocialDetailsMutation.SetupProfileSocialDetailsInListenerOnboarding,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Runs inside the object opened by the wrapper, after __typename, so the fragment's output
      // shares that object.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
          customScalarAdapters, value.exposedOnboardingFragment)
    }
  }
}

/*
 * Converts the JSON response of the set-onboarding-genres mutation to and from its Kotlin classes.
 * Data reads the one top-level field and passes its object to SetListenerOnboardingGenres. That
 * adapter reads __typename, rewinds, and lets the shared onboarding fragment adapter read the same
 * object again. Writing follows the same path in reverse, putting __typename first and the
 * fragment's output after it.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingGenresMutation
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

public object SetOnBoardingGenresMutation_ResponseAdapter {
  public object Data : Adapter<SetOnBoardingGenresMutation.Data> {
    /**
     * Position 0 in this list is the only case the read loop handles; any other result from
     * selectName ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("setListenerOnboardingGenres")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingGenresMutation.Data {
      var setListenerOnboardingGenres: SetOnBoardingGenresMutation.SetListenerOnboardingGenres? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what allows the inner adapter to rewind
          // it. nullable() maps a JSON null to a Kotlin null, and if the field never appears the
          // value also stays null.
          0 -> setListenerOnboardingGenres = SetListenerOnboardingGenres.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetOnBoardingGenresMutation.Data(
        setListenerOnboardingGenres = setListenerOnboardingGenres
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingGenresMutation.Data,
    ) {
      writer.name("setListenerOnboardingGenres")
      // The object wrapper opens and closes the nested JSON object around whatever the inner
      // adapter writes.
      SetListenerOnboardingGenres.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.setListenerOnboardingGenres)
    }
  }

  public object SetListenerOnboardingGenres :
      Adapter<SetOnBoardingGenresMutation.SetListenerOnboardingGenres> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SetOnBoardingGenresMutation.SetListenerOnboardingGenres {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter reads every
      // field, including __typename, a second time. Without this step the fragment would start
      // after the fields already consumed.
      reader.rewind()
      val exposedOnboardingFragment = ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
          customScalarAdapters)

      return SetOnBoardingGenresMutation.SetListenerOnboardingGenres(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetOnBoardingGenresMutation.SetListenerOnboardingGenres,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called inside the object the wrapper opened, right after __typename, so the fragment's
      // output lands in the same object.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
          customScalarAdapters, value.exposedOnboardingFragment)
    }
  }
}

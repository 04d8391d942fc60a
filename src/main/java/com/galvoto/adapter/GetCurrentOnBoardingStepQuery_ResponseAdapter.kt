/*
 * Maps the GetCurrentOnBoardingStepQuery response between JSON and its model classes. Data reads
 * the optional listenerOnboarding object and passes it to ListenerOnboarding. ListenerOnboarding
 * reads __typename, rewinds the buffered object, and then has the ExposedOnboardingFragment
 * adapter read the same fields again for the fragment. When serialising, both parts are written
 * into one JSON object, in the same order they are read.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCurrentOnBoardingStepQuery
import com.galvoto.fragment.ExposedOnboardingFragment
import com.galvoto.fragment.ExposedOnboardingFragmentImpl_ResponseAdapter

object GetCurrentOnBoardingStepQuery_ResponseAdapter {

  object Data : Adapter<GetCurrentOnBoardingStepQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCurrentOnBoardingStepQuery.Data {
      // Left null if the key is absent or its value is JSON null, and Data accepts that because
      // listenerOnboarding is nullable.
      var _listenerOnboarding: GetCurrentOnBoardingStepQuery.ListenerOnboarding? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is required here. Without it, the rewind inside
          // ListenerOnboarding.fromJson would have no stored object to go back over.
          0 -> _listenerOnboarding = ListenerOnboarding.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCurrentOnBoardingStepQuery.Data(
        listenerOnboarding = _listenerOnboarding
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCurrentOnBoardingStepQuery.Data
    ) {
      // A null listenerOnboarding is still written under its key, as a JSON null, and not left
      // out.
      writer.name("listenerOnboarding")
      ListenerOnboarding.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.listenerOnboarding)
    }

    val RESPONSE_NAMES: List<String> = listOf("listenerOnboarding")
  }

  object ListenerOnboarding : Adapter<GetCurrentOnBoardingStepQuery.ListenerOnboarding> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCurrentOnBoardingStepQuery.ListenerOnboarding {
      // Only __typename is picked out by name here; every other field is left for the fragment
      // adapter to read after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A non-null string is expected. The !! below rejects a missing __typename once reading
          // stops.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the start of the same object
      reader.rewind()
      // Because of the rewind, this adapter starts from the first field of the object, so it sees
      // __typename too, along with whatever fields it lists.
      val exposedOnboardingFragment: ExposedOnboardingFragment =
          ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.fromJson(reader,
          customScalarAdapters)
      // The result combines the typename read above with the fragment model. The !! throws if no
      // __typename was read.
      return GetCurrentOnBoardingStepQuery.ListenerOnboarding(
        __typename = __typename!!,
        exposedOnboardingFragment = exposedOnboardingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCurrentOnBoardingStepQuery.ListenerOnboarding
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the already open object after __typename, with no
      // object of its own, so the output stays a single flat object.
      ExposedOnboardingFragmentImpl_ResponseAdapter.ExposedOnboardingFragment.toJson(writer,
          customScalarAdapters, value.exposedOnboardingFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

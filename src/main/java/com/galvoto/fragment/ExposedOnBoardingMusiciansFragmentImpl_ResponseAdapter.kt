/*
 * Converts the JSON of the onboarding musicians fragment to and from its Kotlin model. The outer
 * adapter reads two optional lists whose elements may be null, and hands each element object to
 * the GalvoToSuggestion or OtherSuggestion adapter. Each element is read through obj(true), so it
 * is buffered first. The element adapter can then pull out __typename, rewind, and let the
 * suggested-musicians fragment adapter read the same fields again. Writing mirrors this: an
 * element adapter puts __typename and the fragment's fields into one JSON object, which the obj
 * wrapper opens and closes.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ExposedOnBoardingMusiciansFragmentImpl_ResponseAdapter {
  /**
   * Reads one suggestion object in two passes: first only __typename, then the full
   * suggested-musicians fragment after a rewind. The rewind needs a buffered reader, which the
   * obj(true) wrapper at the call site provides.
   */
  object GalvoToSuggestion : Adapter<com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.GalvoToSuggestion> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.GalvoToSuggestion {
      var __typename: String? = null
      // selectName skips names that are not in RESPONSE_NAMES, and the else branch ends the loop
      // once no listed field is left in the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the first field, so the fragment adapter sees the whole object,
      // including __typename, as if it were reading it fresh.
      reader.rewind()
      val exposedOnBoardingSuggestedMusiciansFragment =
          ExposedOnBoardingSuggestedMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedMusiciansFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename field, so such a response fails here
      // instead of yielding a partial model.
      return com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.GalvoToSuggestion(
        __typename = __typename!!,
        exposedOnBoardingSuggestedMusiciansFragment = exposedOnBoardingSuggestedMusiciansFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.GalvoToSuggestion,
    ) {
      // There is no beginObject here because obj wraps this call, so __typename and the fragment's
      // fields end up in the same JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExposedOnBoardingSuggestedMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedMusiciansFragment.toJson(writer, customScalarAdapters, value.exposedOnBoardingSuggestedMusiciansFragment)
    }
  }

  object ExposedOnBoardingMusiciansFragment :
      Adapter<com.galvoto.fragment.ExposedOnBoardingMusiciansFragment> {
    /**
     * The position of each name is the index selectName returns, so the when branches below must
     * follow this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("galvoToSuggestions", "otherSuggestions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingMusiciansFragment {
      var galvoToSuggestions: List<com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.GalvoToSuggestion?>? = null
      var otherSuggestions: List<com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.OtherSuggestion?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: [null, {"__typename":"X", ...}] becomes a two-element list whose first entry
          // is null. An explicit null gives a null list, and a missing field leaves it null.
          0 -> galvoToSuggestions = GalvoToSuggestion.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> otherSuggestions = OtherSuggestion.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.ExposedOnBoardingMusiciansFragment(
        galvoToSuggestions = galvoToSuggestions,
        otherSuggestions = otherSuggestions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingMusiciansFragment,
    ) {
      // Both names are always written, with a JSON null when the list is null, so a serialized
      // model always carries both keys.
      writer.name("galvoToSuggestions")
      GalvoToSuggestion.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.galvoToSuggestions)
      writer.name("otherSuggestions")
      OtherSuggestion.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.otherSuggestions)
    }
  }

  /**
   * Uses the same two-pass read and merged write as GalvoToSuggestion, but builds the
   * OtherSuggestion model.
   */
  object OtherSuggestion : Adapter<com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.OtherSuggestion> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.OtherSuggestion {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as GalvoToSuggestion, relying on the obj(true) buffering in the list
      // adapter.
      reader.rewind()
      val exposedOnBoardingSuggestedMusiciansFragment =
              ExposedOnBoardingSuggestedMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedMusiciansFragment.fromJson(reader, customScalarAdapters)
      // As above, the !! fails when the element lacked __typename.
      return com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.OtherSuggestion(
        __typename = __typename!!,
        exposedOnBoardingSuggestedMusiciansFragment = exposedOnBoardingSuggestedMusiciansFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingMusiciansFragment.OtherSuggestion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ExposedOnBoardingSuggestedMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedMusiciansFragment.toJson(writer, customScalarAdapters, value.exposedOnBoardingSuggestedMusiciansFragment)
    }
  }
}

/*
 * Converts GetSuggestedMusiciansQuery response JSON into model objects and back. Data reads one
 * nullable listenerOnboardingSuggestedMusiciansGroups object. That object's adapter reads
 * __typename, rewinds the buffered object, and gives all of it to
 * ExposedOnBoardingMusiciansFragmentImpl_ResponseAdapter. The resulting model pairs the typename
 * with the fragment. Serialising writes __typename first, followed by the fragment's fields in the
 * same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetSuggestedMusiciansQuery
import com.galvoto.fragment.ExposedOnBoardingMusiciansFragmentImpl_ResponseAdapter

public object GetSuggestedMusiciansQuery_ResponseAdapter {
  public object Data : Adapter<GetSuggestedMusiciansQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listenerOnboardingSuggestedMusiciansGroups")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedMusiciansQuery.Data {
      var listenerOnboardingSuggestedMusiciansGroups:
          GetSuggestedMusiciansQuery.ListenerOnboardingSuggestedMusiciansGroups? = null

      // Only the name listenerOnboardingSuggestedMusiciansGroups is selected. Any other result
      // from selectName ends the loop, so a missing field leaves the groups null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here obj(true) buffers the whole groups object because its adapter rewinds it.
          // nullable() lets a JSON null pass through as a null field.
          0 -> listenerOnboardingSuggestedMusiciansGroups =
              ListenerOnboardingSuggestedMusiciansGroups.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSuggestedMusiciansQuery.Data(listenerOnboardingSuggestedMusiciansGroups)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedMusiciansQuery.Data
    ) {
      writer.name("listenerOnboardingSuggestedMusiciansGroups")
      ListenerOnboardingSuggestedMusiciansGroups.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.listenerOnboardingSuggestedMusiciansGroups)
    }
  }

  public object ListenerOnboardingSuggestedMusiciansGroups : Adapter<GetSuggestedMusiciansQuery.ListenerOnboardingSuggestedMusiciansGroups> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedMusiciansQuery.ListenerOnboardingSuggestedMusiciansGroups {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The loop has consumed __typename, so the reader returns to the start of the buffered
      // object. This lets the fragment adapter read every field from the beginning.
      reader.rewind()
      val fragment =
          ExposedOnBoardingMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingMusiciansFragment.fromJson(reader,
          customScalarAdapters)

      // Decoding fails with an exception here when the groups object carried no __typename.
      return GetSuggestedMusiciansQuery.ListenerOnboardingSuggestedMusiciansGroups(__typename!!,
          fragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedMusiciansQuery.ListenerOnboardingSuggestedMusiciansGroups
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the object that already holds __typename. Opening
      // and closing that object is left to the obj(true) wrapper in Data.
      ExposedOnBoardingMusiciansFragmentImpl_ResponseAdapter.ExposedOnBoardingMusiciansFragment.toJson(writer,
          customScalarAdapters, value.exposedOnBoardingMusiciansFragment)
    }
  }
}

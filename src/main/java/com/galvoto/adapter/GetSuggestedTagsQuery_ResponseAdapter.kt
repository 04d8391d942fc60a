/*
 * Turns GetSuggestedTagsQuery response JSON into model objects and back. Data reads
 * listenerOnboardingSuggestedTags as a nullable array whose elements may also be null. Each
 * element is decoded by reading __typename, rewinding, and then passing the element to
 * ExposedOnBoardingSuggestedTagsFragmentImpl_ResponseAdapter. toJson writes the same structure in
 * the same order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetSuggestedTagsQuery
import com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragmentImpl_ResponseAdapter

public object GetSuggestedTagsQuery_ResponseAdapter {
  public object Data : Adapter<GetSuggestedTagsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listenerOnboardingSuggestedTags")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedTagsQuery.Data {
      var listenerOnboardingSuggestedTags: List<GetSuggestedTagsQuery.ListenerOnboardingSuggestedTag?>?
          = null

      // The loop exits on any selectName result other than 0, including the end of the object. An
      // absent tags field therefore leaves the list null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered by obj(true) so the element adapter can rewind it. The
          // inner nullable() accepts null elements, list() reads the array, and the outer
          // nullable() accepts a null array.
          0 -> listenerOnboardingSuggestedTags =
              ListenerOnboardingSuggestedTag.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSuggestedTagsQuery.Data(listenerOnboardingSuggestedTags)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedTagsQuery.Data
    ) {
      writer.name("listenerOnboardingSuggestedTags")
      ListenerOnboardingSuggestedTag.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.listenerOnboardingSuggestedTags)
    }
  }

  public object ListenerOnboardingSuggestedTag : Adapter<GetSuggestedTagsQuery.ListenerOnboardingSuggestedTag> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedTagsQuery.ListenerOnboardingSuggestedTag {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // After the loop has read __typename, the reader returns to the element's start so the
      // fragment adapter can parse the full object.
      reader.rewind()
      val fragment =
          ExposedOnBoardingSuggestedTagsFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedTagsFragment.fromJson(reader,
          customScalarAdapters)

      // A tag element without __typename makes __typename!! throw, and the whole response fails to
      // decode.
      return GetSuggestedTagsQuery.ListenerOnboardingSuggestedTag(__typename!!, fragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedTagsQuery.ListenerOnboardingSuggestedTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No object is opened here, so the fragment's fields land in the element object next to
      // __typename.
      ExposedOnBoardingSuggestedTagsFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedTagsFragment.toJson(writer,
          customScalarAdapters, value.exposedOnBoardingSuggestedTagsFragment)
    }
  }
}

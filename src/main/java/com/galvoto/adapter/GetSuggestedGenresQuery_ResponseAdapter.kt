/*
 * Maps GetSuggestedGenresQuery response JSON to model objects and back. Data reads
 * listenerOnboardingSuggestedGenres as a nullable list of nullable entries. Each entry's adapter
 * reads __typename, then rewinds and hands the whole entry to
 * ExposedOnBoardingSuggestedGenreFragmentImpl_ResponseAdapter. Writing follows the same order, and
 * each entry's fragment fields are written after its __typename.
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
import com.galvoto.GetSuggestedGenresQuery
import com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragmentImpl_ResponseAdapter

public object GetSuggestedGenresQuery_ResponseAdapter {
  public object Data : Adapter<GetSuggestedGenresQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listenerOnboardingSuggestedGenres")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedGenresQuery.Data {
      var listenerOnboardingSuggestedGenres: List<GetSuggestedGenresQuery.ListenerOnboardingSuggestedGenre?>? =
          null

      // The loop ends on any name result other than 0. If the list's name never appears, the field
      // stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out. obj(true) buffers each element object, nullable()
          // allows a null element, list() reads the JSON array, and the outer nullable() allows a
          // null array. For example, [null, {...}] gives a two-item list whose first item is null.
          0 -> listenerOnboardingSuggestedGenres =
              ListenerOnboardingSuggestedGenre.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSuggestedGenresQuery.Data(listenerOnboardingSuggestedGenres)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedGenresQuery.Data
    ) {
      writer.name("listenerOnboardingSuggestedGenres")
      ListenerOnboardingSuggestedGenre.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.listenerOnboardingSuggestedGenres)
    }
  }

  public object ListenerOnboardingSuggestedGenre : Adapter<GetSuggestedGenresQuery.ListenerOnboardingSuggestedGenre> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuggestedGenresQuery.ListenerOnboardingSuggestedGenre {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // This rewind depends on the buffering from obj(true) in Data. Without it, the fragment
      // adapter would start after the fields the loop had already consumed.
      reader.rewind()
      val fragment =
          ExposedOnBoardingSuggestedGenreFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedGenreFragment.fromJson(reader,
          customScalarAdapters)

      // When an entry lacks __typename, __typename!! throws and decoding of the whole list fails.
      return GetSuggestedGenresQuery.ListenerOnboardingSuggestedGenre(__typename!!, fragment)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetSuggestedGenresQuery.ListenerOnboardingSuggestedGenre
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the entry object that obj(true) in Data opened, so
      // they sit beside __typename.
      ExposedOnBoardingSuggestedGenreFragmentImpl_ResponseAdapter.ExposedOnBoardingSuggestedGenreFragment.toJson(writer,
          customScalarAdapters, value.exposedOnBoardingSuggestedGenreFragment)
    }
  }
}

/*
 * Parses and writes the response of the playlist collaborators query, whose root field is
 * "searchMembers". Data loops over the root object's names and sends the "searchMembers" value to
 * SearchMembers through a buffered, nullable wrapper. SearchMembers keeps only "__typename",
 * rewinds, and passes the same object to the page playlist collaboration fragment adapter.
 * Serialization writes the name, then the typename, then the fragment's fields, all into one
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
import com.galvoto.GetPlaylistCollaboratorsQuery
import com.galvoto.fragment.PagePlaylistCollaborationFragmentImpl_ResponseAdapter

object GetPlaylistCollaboratorsQuery_ResponseAdapter {
  object Data : Adapter<GetPlaylistCollaboratorsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchMembers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistCollaboratorsQuery.Data {
      var _searchMembers: GetPlaylistCollaboratorsQuery.SearchMembers? = null
      // The loop keeps going only while selectName returns index 0, so it ends at the end of the
      // object or on any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without obj(true), the reader passed to SearchMembers.fromJson could not be rewound.
          0 -> _searchMembers = SearchMembers.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // searchMembers is null if the key was missing or held JSON null.
      return GetPlaylistCollaboratorsQuery.Data(
        searchMembers = _searchMembers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistCollaboratorsQuery.Data,
    ) {
      writer.name("searchMembers")
      // nullable() writes JSON null for a null searchMembers.
      SearchMembers.obj(true).nullable().toJson(writer, customScalarAdapters, value.searchMembers)
    }
  }

  object SearchMembers : Adapter<GetPlaylistCollaboratorsQuery.SearchMembers> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistCollaboratorsQuery.SearchMembers {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has consumed the object's fields, so the reader returns to the object's
      // start for the fragment adapter.
      reader.rewind()
      val pagePlaylistCollaborationFragment = PagePlaylistCollaborationFragmentImpl_ResponseAdapter.PagePlaylistCollaborationFragment.fromJson(reader, customScalarAdapters)
      // !! throws if the object had no "__typename".
      return GetPlaylistCollaboratorsQuery.SearchMembers(
        __typename = __typename!!,
        pagePlaylistCollaborationFragment = pagePlaylistCollaborationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistCollaboratorsQuery.SearchMembers,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object that already holds "__typename".
      PagePlaylistCollaborationFragmentImpl_ResponseAdapter.PagePlaylistCollaborationFragment.toJson(writer,
          customScalarAdapters, value.pagePlaylistCollaborationFragment)
    }
  }
}

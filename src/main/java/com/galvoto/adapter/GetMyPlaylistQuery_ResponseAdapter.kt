/*
 * Maps the GetMyPlaylistQuery response between JSON and its model. Data reads the nullable
 * "myPlaylists" object and passes it to MyPlaylists. MyPlaylists first picks out __typename, then
 * rewinds and hands the same object to the PagePlaylistListFrament adapter. Writing puts
 * __typename and the fragment's fields into a single JSON object.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST")
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetMyPlaylistQuery
import com.galvoto.fragment.PagePlaylistListFramentImpl_ResponseAdapter

object GetMyPlaylistQuery_ResponseAdapter {
  object Data : Adapter<GetMyPlaylistQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "myPlaylists"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistQuery.Data {
      var myPlaylists: GetMyPlaylistQuery.MyPlaylists? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so MyPlaylists can rewind it, and a JSON null yields a
          // null myPlaylists.
          0 -> myPlaylists = MyPlaylists.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMyPlaylistQuery.Data(
        myPlaylists = myPlaylists
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyPlaylistQuery.Data) {
      writer.name("myPlaylists")
      MyPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters, value.myPlaylists)
    }
  }

  object MyPlaylists : Adapter<GetMyPlaylistQuery.MyPlaylists> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistQuery.MyPlaylists {
      var __typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // Every key other than __typename is skipped here and left for the fragment to read
          // after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works only on the buffered reader that obj(true) in Data supplies.
      reader.rewind()
      val _pagePlaylistListFrament = PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the key was missing from the object.
      return GetMyPlaylistQuery.MyPlaylists(
        __typename = __typename!!,
        pagePlaylistListFrament = _pagePlaylistListFrament
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyPlaylistQuery.MyPlaylists) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // No name is written before the fragment, so its fields join the object that already holds
      // __typename.
      PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.toJson(writer, customScalarAdapters, value.pagePlaylistListFrament)
    }
  }
}

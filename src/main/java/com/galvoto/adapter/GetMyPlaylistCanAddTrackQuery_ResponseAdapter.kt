/*
 * Maps the GetMyPlaylistCanAddTrackQuery response between JSON and its model. Data reads the
 * nullable "myPlaylists" object and passes it to MyPlaylists. MyPlaylists takes __typename in a
 * first pass, rewinds, and lets the PagePlaylistListTrackFrament adapter read the whole object
 * again. Serialization writes __typename and then the fragment's fields into the same object.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "USELESS_CAST")
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetMyPlaylistCanAddTrackQuery
import com.galvoto.fragment.PagePlaylistListTrackFramentImpl_ResponseAdapter

object GetMyPlaylistCanAddTrackQuery_ResponseAdapter {
  object Data : Adapter<GetMyPlaylistCanAddTrackQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "myPlaylists"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistCanAddTrackQuery.Data {
      var myPlaylists: GetMyPlaylistCanAddTrackQuery.MyPlaylists? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so MyPlaylists can rewind it, and nullable() turns a JSON
          // null into a null myPlaylists.
          0 -> myPlaylists = MyPlaylists.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMyPlaylistCanAddTrackQuery.Data(
        myPlaylists = myPlaylists
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyPlaylistCanAddTrackQuery.Data) {
      writer.name("myPlaylists")
      MyPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters, value.myPlaylists)
    }
  }

  object MyPlaylists : Adapter<GetMyPlaylistCanAddTrackQuery.MyPlaylists> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistCanAddTrackQuery.MyPlaylists {
      var __typename: String? = null
      while (true) {
         // Only __typename is read here. selectName skips the other keys, and the fragment reads
         // them after the rewind.
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the buffering from obj(true) in Data, the reader could not return to the start of
      // the object.
      reader.rewind()
      val _pagePlaylistListTrackFrament = PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.fromJson(reader, customScalarAdapters)
      // Throws if __typename never appeared in the object.
      return GetMyPlaylistCanAddTrackQuery.MyPlaylists(
        __typename = __typename!!,
        pagePlaylistListTrackFrament = _pagePlaylistListTrackFrament
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyPlaylistCanAddTrackQuery.MyPlaylists) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // The fragment adds its fields to the object that __typename was written into, so the output
      // has the same flat shape that fromJson expects.
      PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.toJson(writer, customScalarAdapters, value.pagePlaylistListTrackFrament)
    }
  }
}

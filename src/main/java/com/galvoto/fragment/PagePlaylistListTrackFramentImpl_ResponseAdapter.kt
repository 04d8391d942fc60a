/*
 * Converts page-of-playlist JSON to and from the PagePlaylistListTrackFrament data classes. The
 * page adapter matches keys by their index in RESPONSE_NAMES, then hands the content array to the
 * Content adapter, wrapped so that both the elements and the array may be null. The Content
 * adapter reads its own two keys, rewinds, and lets PlaylistListFragment's adapter read the same
 * object again. As a result, the fragment's fields sit beside __typename rather than under a
 * nested key, and writing keeps that flat layout.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

object PagePlaylistListTrackFramentImpl_ResponseAdapter {
  object Content : Adapter<com.galvoto.fragment.PagePlaylistListTrackFrament.Content> {
    /**
     * The order matters: selectName returns a position in this list, and the when branches in
     * fromJson are keyed to those positions.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "canAddToPlaylist",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PagePlaylistListTrackFrament.Content {
      var __typename: String? = null
      var canAddToPlaylist: Boolean? = null
      // The loop ends as soon as selectName yields an index that no branch below handles.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> canAddToPlaylist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment fields are read from the same object, so start over
      reader.rewind()
      // The fragment is parsed from the whole object, not from a nested key. The Content list is
      // read through obj(true), which buffers each object so that the rewind can replay it.
      val playlistListFragment =
          PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment.fromJson(reader,
          customScalarAdapters)
      // If __typename or canAddToPlaylist is missing, its local stays null, and the !! throws a
      // NullPointerException rather than building a partial entry.
      return com.galvoto.fragment.PagePlaylistListTrackFrament.Content(
        __typename = __typename!!,
        canAddToPlaylist = canAddToPlaylist!!,
        playlistListFragment = playlistListFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PagePlaylistListTrackFrament.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("canAddToPlaylist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAddToPlaylist)
      // No name is written first: the fragment's fields go straight into the same JSON object,
      // which matches how fromJson reads them after the rewind.
      PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment.toJson(writer,
          customScalarAdapters, value.playlistListFragment)
    }
  }

  object PagePlaylistListTrackFrament : Adapter<com.galvoto.fragment.PagePlaylistListTrackFrament> {
    val RESPONSE_NAMES: List<String> = listOf(
      "first",
      "last",
      "number",
      "numberOfElements",
      "size",
      "totalElements",
      "totalPages",
      "content",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PagePlaylistListTrackFrament {
      var first: Boolean? = null
      var last: Boolean? = null
      var number: Int? = null
      var numberOfElements: Int? = null
      var size: Int? = null
      var totalElements: Long? = null
      var totalPages: Int? = null
      // Unlike the seven scalars, content may stay null, both when the key is absent and when its
      // value is JSON null.
      var content: List<com.galvoto.fragment.PagePlaylistListTrackFrament.Content?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> first = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> last = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> numberOfElements = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalElements = LongAdapter.fromJson(reader, customScalarAdapters)
          6 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: each element is an object that may be null,
          // and the whole list may be null. So [null, {...}] gives a list whose first item is
          // null, and null gives content = null.
          7 -> content = Content.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each scalar is required. If totalPages never appeared in the JSON, for example,
      // totalPages!! throws before any object is built.
      return com.galvoto.fragment.PagePlaylistListTrackFrament(
        first = first!!,
        last = last!!,
        number = number!!,
        numberOfElements = numberOfElements!!,
        size = size!!,
        totalElements = totalElements!!,
        totalPages = totalPages!!,
        content = content
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PagePlaylistListTrackFrament,
    ) {
      writer.name("first")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.first)
      writer.name("last")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.last)
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("numberOfElements")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfElements)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("totalElements")
      LongAdapter.toJson(writer, customScalarAdapters, value.totalElements)
      writer.name("totalPages")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
      writer.name("content")
      // content is always written, as JSON null when the list is null, so the output keys follow
      // RESPONSE_NAMES order.
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)
    }
  }
}

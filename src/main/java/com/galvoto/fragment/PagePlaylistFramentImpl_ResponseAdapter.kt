/*
 * Converts the paged playlist fragment between JSON and its Kotlin data class. The outer adapter
 * reads the paging fields in whatever order they arrive and hands each content element to the
 * Content adapter. Content reads __typename, rewinds the same object and lets the playlist
 * fragment adapter read the rest. Writing runs the same path in reverse, emitting fields in the
 * fixed order of RESPONSE_NAMES.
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

public object PagePlaylistFramentImpl_ResponseAdapter {
  public object PagePlaylistFrament : Adapter<com.galvoto.fragment.PagePlaylistFrament> {
    /**
     * Each name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on that order. Reordering the list without the branches would put values
     * into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
          "first",
          "last",
          "number",
          "numberOfElements",
          "size",
          "totalElements",
          "totalPages",
          "content"
        )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PagePlaylistFrament {
      var first: Boolean? = null
      var last: Boolean? = null
      var number: Int? = null
      var numberOfElements: Int? = null
      var size: Int? = null
      var totalElements: Long? = null
      var totalPages: Int? = null
      var content: List<com.galvoto.fragment.PagePlaylistFrament.Content?>? = null

      // Fields may come in any order because each is matched by name. Any result from selectName
      // outside 0 to 7 ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> first = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> last = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> numberOfElements = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalElements = LongAdapter.fromJson(reader, customScalarAdapters)
          6 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that Content.fromJson can rewind it. The inner
          // nullable() allows null elements and the outer nullable() allows a null or missing
          // list, so [null, {...}] gives a two-item list whose first entry is null.
          7 -> content = Content.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // Each of the seven paging fields is required: if one never appeared, its !! throws a
      // NullPointerException, while content simply stays null.
      return com.galvoto.fragment.PagePlaylistFrament(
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PagePlaylistFrament,
    ) {
      // There is no beginObject here, so the caller must already have opened the enclosing object.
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
      Content.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<com.galvoto.fragment.PagePlaylistFrament.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PagePlaylistFrament.Content {
      var __typename: String? = null

      // Only __typename is matched on this pass, and the loop stops as soon as selectName returns
      // anything other than 0.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The fragment reads its fields from the same object again
      reader.rewind()
      val playlistFragment = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader,
          customScalarAdapters)

      return com.galvoto.fragment.PagePlaylistFrament.Content(
        __typename = __typename!!,
        playlistFragment = playlistFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PagePlaylistFrament.Content,
    ) {
      // The playlist fragment writes its fields into this same object after __typename, so the
      // output is one flat object rather than a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}

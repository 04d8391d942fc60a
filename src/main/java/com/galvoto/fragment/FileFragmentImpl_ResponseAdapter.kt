/*
 * Converts the file fragment between JSON and its data class. It matches names against
 * RESPONSE_NAMES to fill five nullable locals, then writes the same five names back in order. size
 * uses LongAdapter and type uses the FileType enum adapter, each wrapped in nullable().
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.FileType
import com.galvoto.type.adapter.FileType_ResponseAdapter

object FileFragmentImpl_ResponseAdapter {
  object FileFragment : Adapter<com.galvoto.fragment.FileFragment> {
    /**
     * Index order here sets the branch numbers 0 to 4 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "url",
      "size",
      "type",
      "contentType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FileFragment {
      var _name: String? = null
      var _url: String? = null
      var _size: Long? = null
      var _type: FileType? = null
      var _contentType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // size is read as a Long, so sizes beyond Int range fit. nullable() lets a JSON null
          // through as null.
          2 -> _size = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // A JSON null gives a null type; any other value is decoded by FileType_ResponseAdapter.
          3 -> _type = FileType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.FileFragment(
        name = _name,
        url = _url,
        size = _size,
        type = _type,
        contentType = _contentType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.FileFragment,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("size")
      // Writes the Long back through the same nullable wrapper, so a null size becomes JSON null.
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.size)

      writer.name("type")
      FileType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    }
  }
}

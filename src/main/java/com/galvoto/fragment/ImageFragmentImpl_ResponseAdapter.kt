/*
 * Reads and writes ImageFragment as the fields of one flat JSON object, which has no nested
 * objects and so needs no rewind. fromJson collects each of the fifteen names into a nullable
 * local, in whatever order they arrive, then builds the data class. It requires only that
 * __typename was present. toJson writes the same fifteen names in list order and uses the same
 * scalar adapter for each field as fromJson, plus FileType's adapter for type.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.FileType
import com.galvoto.type.adapter.FileType_ResponseAdapter

object ImageFragmentImpl_ResponseAdapter {
  object ImageFragment : Adapter<com.galvoto.fragment.ImageFragment> {
    /**
     * A name's position in this list is its case number in fromJson; for example, width is index 8
     * and size is index 10. This list and the when must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "small",
      "medium",
      "large",
      "extraLarge",
      "keepAspectRatio",
      "name",
      "url",
      "width",
      "height",
      "size",
      "type",
      "contentType",
      "assetId",
      "extension"
    )

    /**
     * Does not open or close the object itself. It reads names until selectName returns an index
     * outside 0..14, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImageFragment {
      var __typename: String? = null
      var _small: String? = null
      var _medium: String? = null
      var _large: String? = null
      var _extraLarge: String? = null
      var _keepAspectRatio: String? = null
      var _name: String? = null
      var _url: String? = null
      var _width: Int? = null
      var _height: Int? = null
      var _size: Long? = null
      var _type: FileType? = null
      var _contentType: String? = null
      var _assetId: String? = null
      var _extension: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses StringAdapter, not the nullable one, so an explicit JSON null for __typename
          // fails here rather than reaching the !! below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _extraLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _keepAspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // size is a Long, read through LongAdapter made nullable, so a JSON null becomes null
          // instead of a failed number read.
          10 -> _size = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // type goes through FileType's own adapter. nullable() passes a JSON null through as
          // null before that adapter sees it.
          11 -> _type = FileType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException when the object had no __typename key. Every other
      // absent key simply leaves its field null.
      return com.galvoto.fragment.ImageFragment(
        __typename = __typename!!,
        small = _small,
        medium = _medium,
        large = _large,
        extraLarge = _extraLarge,
        keepAspectRatio = _keepAspectRatio,
        name = _name,
        url = _url,
        width = _width,
        height = _height,
        size = _size,
        type = _type,
        contentType = _contentType,
        assetId = _assetId,
        extension = _extension
      )
    }

    /**
     * Writes all fifteen names, with JSON null for null values. A key missing from the input
     * therefore comes back as an explicit null when the value is written out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImageFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("small")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.small)

      writer.name("medium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)

      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)

      writer.name("extraLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extraLarge)

      writer.name("keepAspectRatio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.keepAspectRatio)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

      // Uses the same LongAdapter.nullable() pairing as fromJson, so size is read and written with
      // the same adapter.
      writer.name("size")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.size)

      writer.name("type")
      FileType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("assetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)

      writer.name("extension")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extension)
    }
  }
}

/*
 * Converts BinaryFragment to and from a flat JSON object of nine optional fields. fromJson fills
 * one local variable per recognised name and builds the data class once the names run out, so
 * missing fields come back null. toJson writes all nine names in list order, including those whose
 * value is null. The Long fields go through LongAdapter wrapped in nullable(), and the file type
 * goes through the generated FileType enum adapter.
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

object BinaryFragmentImpl_ResponseAdapter {
  object BinaryFragment : Adapter<com.galvoto.fragment.BinaryFragment> {
    /**
     * Each position here is the index that fromJson switches on. 'size' at 4 and 'timestamp' at 8
     * are the two Long fields, and 'type' at 5 is the enum.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "assetId",
      "name",
      "url",
      "signedUrl",
      "size",
      "type",
      "contentType",
      "extension",
      "timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.BinaryFragment {
      var _assetId: String? = null
      var _name: String? = null
      var _url: String? = null
      var _signedUrl: String? = null
      var _size: Long? = null
      var _type: FileType? = null
      var _contentType: String? = null
      var _extension: String? = null
      var _timestamp: Long? = null

      // A name seen twice keeps its last value, and any index that the when does not list stops
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _signedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for a JSON null before delegating to LongAdapter, so a null size
          // stays null.
          4 -> _size = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Enum values are decoded by FileType_ResponseAdapter, and nullable() lets a null type
          // through in the same way.
          5 -> _type = FileType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _timestamp = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.BinaryFragment(
        assetId = _assetId,
        name = _name,
        url = _url,
        signedUrl = _signedUrl,
        size = _size,
        type = _type,
        contentType = _contentType,
        extension = _extension,
        timestamp = _timestamp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.BinaryFragment,
    ) {
      // Every field is written whether or not it is null, so the output always carries all nine
      // names in RESPONSE_NAMES order.
      writer.name("assetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("signedUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.signedUrl)

      writer.name("size")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.size)

      writer.name("type")
      FileType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("extension")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extension)

      writer.name("timestamp")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}

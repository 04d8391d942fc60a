/*
 * Converts the AssetFragment model to and from JSON. The outer adapter reads id, file, status and
 * error by name, and any field missing from the JSON stays null. It passes the file object to the
 * nested File adapter, which reads __typename, rewinds the buffered object and hands the whole
 * object to FileFragmentImpl_ResponseAdapter. Writing follows the same routes: each name is
 * written and then its value, and File writes __typename followed by the file fragment's own
 * fields in a single object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.Status
import com.galvoto.type.adapter.Status_ResponseAdapter

object AssetFragmentImpl_ResponseAdapter {
  object AssetFragment : Adapter<com.galvoto.fragment.AssetFragment> {
    /**
     * Order matters here, because each name's position is the index that the when in fromJson maps
     * to a field. For example, 'file' must stay at index 1 so that its value lands in _file.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "file",
      "status",
      "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AssetFragment {
      var _id: String? = null
      var _file: com.galvoto.fragment.AssetFragment.File? = null
      var _status: Status? = null
      var _error: String? = null

      // Each pass handles one recognised name. If a name appears twice, the later value overwrites
      // the earlier one, and any index outside 0..3 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that File.fromJson can rewind it, and
          // nullable() turns a JSON null into a null File.
          1 -> _file = File.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _status = Status_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.AssetFragment(
        id = _id,
        file = _file,
        status = _status,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AssetFragment,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("file")
      File.obj(true).nullable().toJson(writer, customScalarAdapters, value.file)

      writer.name("status")
      Status_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }

  object File : Adapter<com.galvoto.fragment.AssetFragment.File> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AssetFragment.File {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The object was buffered by obj(true), so rewinding restarts it at its first field. Without
      // the rewind, the fragment adapter would start after the fields this loop has already
      // consumed.
      reader.rewind()
      val _fileFragment = FileFragmentImpl_ResponseAdapter.FileFragment.fromJson(reader, customScalarAdapters)

      // __typename is read with the non-null StringAdapter and then asserted with !!. A file
      // object that lacks __typename therefore fails with a NullPointerException instead of
      // producing a null.
      return com.galvoto.fragment.AssetFragment.File(
        __typename = __typename!!,
        fileFragment = _fileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AssetFragment.File,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written straight after __typename without opening a new object,
      // because the enclosing obj() adapter supplies the braces.
      FileFragmentImpl_ResponseAdapter.FileFragment.toJson(writer, customScalarAdapters, value.fileFragment)
    }
  }
}

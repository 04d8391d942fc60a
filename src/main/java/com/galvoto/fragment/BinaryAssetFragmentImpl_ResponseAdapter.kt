/*
 * Converts the binary asset fragment to and from JSON. The outer adapter reads plain fields, the
 * status enum and a custom Date scalar, and hands the file key to the File adapter. File reads
 * __typename, rewinds the reader, and parses the same object again as a BinaryFragment. On write,
 * File puts __typename and the BinaryFragment fields side by side in one object.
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
import java.util.Date

object BinaryAssetFragmentImpl_ResponseAdapter {
  object BinaryAssetFragment : Adapter<com.galvoto.fragment.BinaryAssetFragment> {
    /**
     * The indices in this list must line up with the numbered branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "file", "status", "error", "created")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.BinaryAssetFragment {
      var _id: String? = null
      var _file: com.galvoto.fragment.BinaryAssetFragment.File? = null
      var _status: Status? = null
      var _error: String? = null
      var _created: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The true flag makes obj buffer the file object, which File.fromJson needs because it
          // rewinds the reader. nullable turns a JSON null into a null file.
          1 -> _file = File.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _status = Status_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar. The adapter registered for com.galvoto.type.Date in
          // customScalarAdapters does the conversion.
          4 -> _created = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.BinaryAssetFragment(
        id = _id,
        file = _file,
        status = _status,
        error = _error,
        created = _created
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.BinaryAssetFragment,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      File.obj(true).nullable().toJson(writer, customScalarAdapters, value.file)
      writer.name("status")
      Status_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
      writer.name("created")
      // This uses the same registered Date adapter as fromJson, so a created value written here
      // reads back through that adapter.
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)
    }
  }

  object File : Adapter<com.galvoto.fragment.BinaryAssetFragment.File> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.BinaryAssetFragment.File {
      // Only __typename is picked out on this first pass, and any other result ends the loop.
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // After the rewind the reader is back at the start of the file object, so BinaryFragment
      // sees all of its keys, including ones the first pass did not pick out.
      val _value = BinaryFragmentImpl_ResponseAdapter.BinaryFragment.fromJson(reader,
          customScalarAdapters)
      // A response without __typename leaves _typename null, and the double bang below then throws
      // NullPointerException.
      return com.galvoto.fragment.BinaryAssetFragment.File(
        __typename = _typename!!,
        _value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.BinaryAssetFragment.File,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the BinaryFragment fields land in the same object
      // as __typename. For example, the output is {"__typename":"X" followed by the fragment's own
      // keys}.
      BinaryFragmentImpl_ResponseAdapter.BinaryFragment.toJson(writer, customScalarAdapters,
          value.binaryFragment)
    }
  }
}

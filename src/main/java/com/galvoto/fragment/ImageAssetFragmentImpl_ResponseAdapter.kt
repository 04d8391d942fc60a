/*
 * Converts between JSON responses and ImageAssetFragment values through Apollo's Adapter
 * interface. The outer adapter reads its five fields by name, in any order. It passes the nested
 * file object to File, the status to Status_ResponseAdapter, and created to the adapter registered
 * for the Date custom scalar. File reads __typename, then rewinds so
 * ImageFragmentImpl_ResponseAdapter can parse the same object for its own fields.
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

object ImageAssetFragmentImpl_ResponseAdapter {
  object ImageAssetFragment : Adapter<com.galvoto.fragment.ImageAssetFragment> {
    /**
     * selectName returns an index into this list, and the when branches map each index to a field,
     * so reordering the list would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "file", "status", "error", "created")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ImageAssetFragment {
      var id: String? = null
      var file: com.galvoto.fragment.ImageAssetFragment.File? = null
      var status: Status? = null
      var error: String? = null
      var created: Date? = null
      // Any index outside 0 to 4 ends the loop, and fields absent from the JSON stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so File can rewind over it, and nullable() lets a
          // JSON null through as null.
          1 -> file = File.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> status = Status_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Parsing depends on the adapter registered in customScalarAdapters for the Date scalar
          // type.
          4 -> created =
              customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.Companion.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is nullable, so an empty object still builds a fragment with all values null.
      return com.galvoto.fragment.ImageAssetFragment(
        id = id,
        file = file,
        status = status,
        error = error,
        created = created
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ImageAssetFragment,
    ) {
      // All five names are written even when their value is null, in the same order as
      // RESPONSE_NAMES.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      File.obj(true).nullable().toJson(writer, customScalarAdapters, value.file)
      writer.name("status")
      Status_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
      writer.name("created")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.Companion.type).nullable().toJson(writer, customScalarAdapters, value.created)
    }
  }

  object File : Adapter<com.galvoto.fragment.ImageAssetFragment.File> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ImageAssetFragment.File {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter also sees
      // the fields this loop skipped.
      reader.rewind()
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.ImageAssetFragment.File(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ImageAssetFragment.File,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no name of
      // their own.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }
}

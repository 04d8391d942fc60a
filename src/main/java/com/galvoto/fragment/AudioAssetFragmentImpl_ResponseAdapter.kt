/*
 * Converts AudioAssetFragment and its nested File between JSON and Kotlin objects. The outer
 * adapter matches each key by its index in RESPONSE_NAMES and fills locals that stay null when a
 * key is absent. It passes the file key to the File adapter in buffered form. File reads only
 * __typename, rewinds, and then lets the AudioFragment adapter read the same object, so the
 * fragment's fields sit beside __typename and not under a nested key. toJson writes the keys in
 * RESPONSE_NAMES order.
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

object AudioAssetFragmentImpl_ResponseAdapter {
  object File : Adapter<com.galvoto.fragment.AudioAssetFragment.File> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.AudioAssetFragment.File {
      var __typename: String? = null
      // The loop stops as soon as selectName returns anything but 0. For
      // {"__typename":"X","name":"a.mp3"}, only "X" is kept here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of the object works because the outer adapter asks for
      // File.obj(true), the buffered form. The AudioFragment adapter then reads name from the same
      // object.
      reader.rewind()
      val audioFragment = AudioFragmentImpl_ResponseAdapter.AudioFragment.fromJson(reader,
          customScalarAdapters)

      return com.galvoto.fragment.AudioAssetFragment.File(
        __typename = __typename!!,
        audioFragment = audioFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AudioAssetFragment.File
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // There is no writer.name here because the fragment's fields go into the same object right
      // after __typename, as fromJson expects when it reads them.
      AudioFragmentImpl_ResponseAdapter.AudioFragment.toJson(writer, customScalarAdapters,
          value.audioFragment)
    }

    /**
     * Only __typename is matched here. Every other key is left to the AudioFragment adapter after
     * the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  object AudioAssetFragment : Adapter<com.galvoto.fragment.AudioAssetFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.AudioAssetFragment {
      var id: String? = null
      var file: com.galvoto.fragment.AudioAssetFragment.File? = null
      var status: Status? = null
      var error: String? = null
      var created: Date? = null
      var signedUrl: String? = null
      while (true) {
        // The branch indices follow the order of RESPONSE_NAMES. Reordering that list without
        // changing the branches would put values into the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> file = File.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> status = Status_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in customScalarAdapters by
          // com.galvoto.type.Date.type.
          4 -> created =
              customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable()
              .fromJson(reader, customScalarAdapters)
          5 -> signedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.AudioAssetFragment(
        id = id,
        file = file,
        status = status,
        error = error,
        created = created,
        signedUrl = signedUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AudioAssetFragment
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
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)

      writer.name("signedUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.signedUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "file",
      "status",
      "error",
      "created",
      "signedUrl"
    )
  }
}

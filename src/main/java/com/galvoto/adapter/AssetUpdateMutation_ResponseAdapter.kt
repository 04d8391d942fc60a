/*
 * Decodes and re-encodes the response of AssetUpdateMutation. Data reads the nullable upload
 * object and passes it to Upload, which picks out __typename, rewinds, and lets the AssetFragment
 * adapter read the same object a second time. The obj(true) wrapper buffers that object, which is
 * what makes the rewind possible. Writing mirrors reading, with the fragment's fields added to the
 * object that already holds __typename.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.AssetUpdateMutation
import com.galvoto.fragment.AssetFragment
import com.galvoto.fragment.AssetFragmentImpl_ResponseAdapter
import com.galvoto.type.AssetInput

object AssetUpdateMutation_ResponseAdapter {
  object Data : Adapter<AssetUpdateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "upload"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetUpdateMutation.Data {
      var _upload: AssetUpdateMutation.Upload? = null

      while (true) {
        // selectName gives 0 for upload; any other result, including the end of the object, leaves
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _upload = Upload.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without an upload key yields the same Data as an explicit null upload.
      return AssetUpdateMutation.Data(
        upload = _upload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AssetUpdateMutation.Data,
    ) {
      writer.name("upload")
      Upload.obj(true).nullable().toJson(writer, customScalarAdapters, value.upload)
    }
  }

  object Upload : Adapter<AssetUpdateMutation.Upload> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetUpdateMutation.Upload {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without rewinding, the fragment adapter would start after __typename and miss fields that
      // came before it.
      reader.rewind()
      val _assetFragment = AssetFragmentImpl_ResponseAdapter.AssetFragment.fromJson(reader, customScalarAdapters)

      // The !! throws when __typename is missing, so that key is required in every upload object.
      return AssetUpdateMutation.Upload(
        __typename = __typename!!,
        assetFragment = _assetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AssetUpdateMutation.Upload,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AssetFragmentImpl_ResponseAdapter.AssetFragment.toJson(writer, customScalarAdapters, value.assetFragment)
    }
  }
}

/*
 * Reads and writes the track fragment and its two nested object types. The outer adapter
 * dispatches on field names and hands each nested object to the Metadata or FileStatu adapter,
 * wrapped in obj(true) and nullable(), plus list() for fileStatus. Each nested adapter reads
 * __typename, rewinds to the start of the same object and passes it whole to the nested fragment's
 * adapter. On writing, it emits __typename and lets that adapter add its fields into the same open
 * object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.TrackCategory
import com.galvoto.type.adapter.TrackCategory_ResponseAdapter

object CollaborationTrackFragmentImpl_ResponseAdapter {
  object CollaborationTrackFragment : Adapter<com.galvoto.fragment.CollaborationTrackFragment> {
    /**
     * fromJson's branch numbers 0 to 3 follow this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "metadata",
      "fileStatus",
      "description",
      "category"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationTrackFragment {
      var _metadata: com.galvoto.fragment.CollaborationTrackFragment.Metadata? = null
      var _fileStatus: List<com.galvoto.fragment.CollaborationTrackFragment.FileStatu?>? = null
      var _description: String? = null
      var _category: TrackCategory? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the JSON object and opens and closes it around the Metadata adapter,
          // which is what lets that adapter rewind. nullable() lets the whole field be null.
          0 -> _metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: each entry may be null, list() collects the
          // entries, and the outer nullable() lets the list itself be null. So both [null, {...}]
          // and a null field parse.
          1 -> _fileStatus = FileStatu.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _category = TrackCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.CollaborationTrackFragment(
        metadata = _metadata,
        fileStatus = _fileStatus,
        description = _description,
        category = _category
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationTrackFragment,
    ) {
      writer.name("metadata")
      // A null metadata is written as JSON null. Otherwise obj(true) opens an object that the
      // Metadata adapter fills.
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("fileStatus")
      FileStatu.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fileStatus)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("category")
      TrackCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.category)
    }
  }

  /**
   * Parses one metadata object twice over: once for __typename and once, after rewinding, for
   * every MetadataFragment field.
   */
  object Metadata : Adapter<com.galvoto.fragment.CollaborationTrackFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationTrackFragment.Metadata {
      var __typename: String? = null

      // Only __typename is taken here. The loop stops once selectName reports no further listed
      // name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the buffered reader to the start of this object. Without this, MetadataFragment's
      // adapter would find the object already consumed.
      reader.rewind()
      val _metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationTrackFragment.Metadata(
        __typename = __typename,
        metadataFragment = _metadataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationTrackFragment.Metadata,
    ) {
      // __typename goes first, and MetadataFragment's adapter then adds its names to the same
      // object; it writes names and values only, not an object of its own.
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }
  }

  /**
   * Handles each fileStatus entry the same way Metadata handles its object, using
   * FileStatusFragment's adapter for the fields after __typename.
   */
  object FileStatu : Adapter<com.galvoto.fragment.CollaborationTrackFragment.FileStatu> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationTrackFragment.FileStatu {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind needs the buffering from obj(true) in the list wrapper above; each entry is
      // buffered on its own.
      reader.rewind()
      val _fileStatusFragment = FileStatusFragmentImpl_ResponseAdapter.FileStatusFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.CollaborationTrackFragment.FileStatu(
        __typename = __typename,
        fileStatusFragment = _fileStatusFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationTrackFragment.FileStatu,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      FileStatusFragmentImpl_ResponseAdapter.FileStatusFragment.toJson(writer, customScalarAdapters, value.fileStatusFragment)
    }
  }
}

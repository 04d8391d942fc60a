/*
 * Reads and writes the three nullable boolean flags of the file status fragment. fromJson keeps
 * each flag null until its name is matched. toJson always emits all three names, so an unset flag
 * is written as an explicit null. CollaborationTrackFragment's FileStatu entries delegate to this
 * adapter after rewinding.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FileStatusFragmentImpl_ResponseAdapter {
  object FileStatusFragment : Adapter<com.galvoto.fragment.FileStatusFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mp3",
      "wav",
      "stems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FileStatusFragment {
      var _mp3: Boolean? = null
      var _wav: Boolean? = null
      var _stems: Boolean? = null

      // A result of 0, 1 or 2 picks the flag by its place in RESPONSE_NAMES; any other result ends
      // the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mp3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _wav = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _stems = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.FileStatusFragment(
        mp3 = _mp3,
        wav = _wav,
        stems = _stems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.FileStatusFragment,
    ) {
      // Names are written without opening an object; the caller has already begun one.
      writer.name("mp3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mp3)

      writer.name("wav")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.wav)

      writer.name("stems")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.stems)
    }
  }
}

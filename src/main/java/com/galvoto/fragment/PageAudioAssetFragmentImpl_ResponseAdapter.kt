/*
 * Reads and writes the audio asset page fragment as JSON. fromJson scans five named fields in any
 * order and then builds the data class; number, numberOfElements, last and totalPages are
 * required, and content may be null. Each content element is parsed by the Content adapter, which
 * takes __typename and then rewinds so AudioAssetFragmentImpl_ResponseAdapter can read the full
 * element. toJson reverses the process, writing fields in list order into an object the caller has
 * already opened.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageAudioAssetFragmentImpl_ResponseAdapter {
  object PageAudioAssetFragment : Adapter<com.galvoto.fragment.PageAudioAssetFragment> {
    /**
     * Index 0 is content in this list, so the branches of the when below follow this ordering and
     * not the one used by other page adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "content",
      "number",
      "numberOfElements",
      "last",
      "totalPages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PageAudioAssetFragment {
      var _content: List<com.galvoto.fragment.PageAudioAssetFragment.Content?>? = null
      var _number: Int? = null
      var _numberOfElements: Int? = null
      var _last: Boolean? = null
      var _totalPages: Int? = null

      // The loop ends once selectName returns an index outside 0 to 4. A repeated name overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This chain produces List<Content?>?. The inner nullable() turns a JSON null element
          // into a null entry, the outer one allows the whole list to be null, and obj(true)
          // buffers each non-null element for the rewind in Content.fromJson.
          0 -> _content = Content.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _number = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _numberOfElements = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _last = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalPages = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing number, numberOfElements, last or totalPages throws NullPointerException from
      // !!, whereas a missing content simply becomes null.
      return com.galvoto.fragment.PageAudioAssetFragment(
        content = _content,
        number = _number!!,
        numberOfElements = _numberOfElements!!,
        last = _last!!,
        totalPages = _totalPages!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PageAudioAssetFragment,
    ) {
      writer.name("content")
      // This must match the chain in fromJson so that null entries and a null list are written
      // back exactly as they were read.
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)

      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)

      writer.name("numberOfElements")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfElements)

      writer.name("last")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.last)

      writer.name("totalPages")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
    }
  }

  object Content : Adapter<com.galvoto.fragment.PageAudioAssetFragment.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PageAudioAssetFragment.Content {
      var __typename: String? = null

      // __typename is the only listed name, so every other field of the element is passed over
      // until the element ends.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the element so the audio asset adapter reads __typename and its
      // own fields from the beginning.
      reader.rewind()
      val _audioAssetFragment = AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.fromJson(reader, customScalarAdapters)

      // __typename is non-nullable in this Content, so the !! throws when it is absent, even if
      // the nested fragment parsed.
      return com.galvoto.fragment.PageAudioAssetFragment.Content(
        __typename = __typename!!,
        audioAssetFragment = _audioAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PageAudioAssetFragment.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields straight after __typename, inside the same JSON object.
      AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.toJson(writer, customScalarAdapters, value.audioAssetFragment)
    }
  }
}

/*
 * Converts the JSON response of GetPublishSoundKitQuery to and from its data classes. Data reads
 * the optional soundKit object through obj(true).nullable(). SoundKit then reads __typename,
 * rewinds the buffered object and parses it again with the sound kit fragment adapter. Serialising
 * writes __typename followed by the fragment's fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPublishSoundKitQuery
import com.galvoto.fragment.SoundKitFragmentImpl_ResponseAdapter

object GetPublishSoundKitQuery_ResponseAdapter {
  object Data : Adapter<GetPublishSoundKitQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("soundKit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishSoundKitQuery.Data {
      var _soundKit: GetPublishSoundKitQuery.SoundKit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what lets SoundKit call rewind on this object; a JSON null
          // yields a null soundKit.
          0 -> _soundKit = SoundKit.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPublishSoundKitQuery.Data(
        soundKit = _soundKit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublishSoundKitQuery.Data) {
      writer.name("soundKit")
      SoundKit.obj(true).nullable().toJson(writer, customScalarAdapters, value.soundKit)
    }
  }

  object SoundKit : Adapter<GetPublishSoundKitQuery.SoundKit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishSoundKitQuery.SoundKit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Because of the rewind, the fragment adapter starts again at the first key of the soundKit
      // object.
      val soundKitFragment = SoundKitFragmentImpl_ResponseAdapter.SoundKitFragment.fromJson(reader, customScalarAdapters)

      // __typename must have been present, or !! throws a NullPointerException.
      return GetPublishSoundKitQuery.SoundKit(
        __typename = __typename!!,
        soundKitFragment = soundKitFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublishSoundKitQuery.SoundKit) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes into the same object, so its fields follow __typename without a
      // separate key.
      SoundKitFragmentImpl_ResponseAdapter.SoundKitFragment.toJson(writer, customScalarAdapters, value.soundKitFragment)
    }
  }
}

/*
 * Maps each AudioAssetSubscription event between JSON and Data. Data watches for
 * subscribeAudioAsset and, when it holds an object, passes it through the buffered obj(true)
 * wrapper to SubscribeAudioAsset. That adapter reads __typename, rewinds to the start of the
 * buffered object and delegates the whole object to the AudioAssetFragment adapter. Serialising
 * reverses the path, writing __typename before the fragment's own fields in one shared object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.AudioAssetSubscription
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.AudioAssetFragmentImpl_ResponseAdapter

object AudioAssetSubscription_ResponseAdapter {
  object Data : Adapter<AudioAssetSubscription.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "subscribeAudioAsset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioAssetSubscription.Data {
      // Stays null unless the key appears with a non-null object.
      var _subscribeAudioAsset: AudioAssetSubscription.SubscribeAudioAsset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without buffering, the reader could not rewind inside SubscribeAudioAsset.
          0 -> _subscribeAudioAsset = SubscribeAudioAsset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AudioAssetSubscription.Data(
        subscribeAudioAsset = _subscribeAudioAsset
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AudioAssetSubscription.Data,
    ) {
      writer.name("subscribeAudioAsset")
      SubscribeAudioAsset.obj(true).nullable().toJson(writer, customScalarAdapters, value.subscribeAudioAsset)
    }
  }

  object SubscribeAudioAsset : Adapter<AudioAssetSubscription.SubscribeAudioAsset> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioAssetSubscription.SubscribeAudioAsset {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken in this pass; every field the fragment needs is read in the
          // pass after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _audioAssetFragment = AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.fromJson(reader, customScalarAdapters)

      // The !! makes a missing __typename fail with a NullPointerException instead of building an
      // incomplete object.
      return AudioAssetSubscription.SubscribeAudioAsset(
        __typename = __typename!!,
        audioAssetFragment = _audioAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AudioAssetSubscription.SubscribeAudioAsset,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter adds its fields beside __typename rather than nesting a new object.
      AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.toJson(writer, customScalarAdapters, value.audioAssetFragment)
    }
  }
}

/*
 * Converts GetAudioQuery's response data to and from JSON along the path member → assets → audio.
 * Each level is a nullable object with its own adapter. Member and Assets use plain obj(), but
 * Audio is reached through obj(true) because it reads __typename, rewinds the buffered object, and
 * lets AudioAssetFragmentImpl_ResponseAdapter parse it again from the first field. A null at any
 * level ends the chain, so {"member":null} yields Data(member = null). toJson writes the same
 * nesting, and the fragment's fields share the audio object with __typename.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetAudioQuery
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.fragment.AudioAssetFragmentImpl_ResponseAdapter

object GetAudioQuery_ResponseAdapter {
  object Data : Adapter<GetAudioQuery.Data> {
    /**
     * Index 0 from selectName stands for member.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "member"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.Data {
      var _member: GetAudioQuery.Member? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Member never rewinds, so it is read through unbuffered obj(). JSON null gives a null
          // member.
          0 -> _member = Member.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioQuery.Data(
        member = _member
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioQuery.Data,
    ) {
      writer.name("member")
      Member.obj().nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  object Audio : Adapter<GetAudioQuery.Audio> {
    /**
     * Only __typename is matched here. All other audio fields are left for the fragment adapter,
     * which rereads the object after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.Audio {
      var __typename: String? = null

      // Any selectName result other than 0 ends the loop, possibly partway through the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() relies on Assets passing true to obj(), which buffers the audio object. Without
      // buffering the fragment could not start from the first field.
      reader.rewind()
      val _audioAssetFragment = AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException for an audio object without __typename.
      return GetAudioQuery.Audio(
        __typename = __typename!!,
        audioAssetFragment = _audioAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioQuery.Audio,
    ) {
      // __typename comes first, then the fragment adapter appends its fields into the same object,
      // which is opened by the obj(true) wrapper in Assets.toJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AudioAssetFragmentImpl_ResponseAdapter.AudioAssetFragment.toJson(writer, customScalarAdapters, value.audioAssetFragment)
    }
  }

  object Assets : Adapter<GetAudioQuery.Assets> {
    /**
     * selectName returns 0 for audio, the only key at this level.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "audio"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.Assets {
      var _audio: GetAudioQuery.Audio? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the audio object so Audio.fromJson can rewind it. nullable() turns a
          // JSON null into a null audio.
          0 -> _audio = Audio.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioQuery.Assets(
        audio = _audio
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioQuery.Assets,
    ) {
      writer.name("audio")
      // The same chain is used on output, so a null audio is written as "audio":null.
      Audio.obj(true).nullable().toJson(writer, customScalarAdapters, value.audio)
    }
  }

  object Member : Adapter<GetAudioQuery.Member> {
    /**
     * Index 0 maps to assets.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "assets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.Member {
      var _assets: GetAudioQuery.Assets? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Assets does not rewind, so unbuffered obj() is sufficient.
          0 -> _assets = Assets.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioQuery.Member(
        assets = _assets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioQuery.Member,
    ) {
      writer.name("assets")
      Assets.obj().nullable().toJson(writer, customScalarAdapters, value.assets)
    }
  }
}

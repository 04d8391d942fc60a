/*
 * Converts GetAudioAssetsQuery's response data to and from JSON along the path member → assets →
 * audioAssets. Each level is a nullable object handled by its own adapter. Member and Assets are
 * plain objects reached through obj(), but AudioAssets is reached through obj(true) because it
 * reads __typename, rewinds, and hands the same object to
 * PageAudioAssetFragmentImpl_ResponseAdapter. A null at any level stops the chain there; for
 * example, {"member":{"assets":null}} gives Data(Member(assets = null)). toJson writes the same
 * keys in the same nesting, and the fragment's fields share the audioAssets object with
 * __typename.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetAudioAssetsQuery
import com.galvoto.fragment.PageAudioAssetFragment
import com.galvoto.fragment.PageAudioAssetFragmentImpl_ResponseAdapter

object GetAudioAssetsQuery_ResponseAdapter {
  object Data : Adapter<GetAudioAssetsQuery.Data> {
    /**
     * selectName returns 0 for member, the only name this level reads.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "member"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioAssetsQuery.Data {
      var _member: GetAudioAssetsQuery.Member? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Member does not rewind, so the unbuffered obj() is enough. A JSON null gives a null
          // member.
          0 -> _member = Member.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioAssetsQuery.Data(
        member = _member
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioAssetsQuery.Data,
    ) {
      writer.name("member")
      // nullable() writes "member":null when there is no member. Otherwise obj() wraps
      // Member.toJson in braces.
      Member.obj().nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  object AudioAssets : Adapter<GetAudioAssetsQuery.AudioAssets> {
    /**
     * Only __typename is taken here. All remaining fields of the audioAssets object are parsed by
     * the fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioAssetsQuery.AudioAssets {
      var __typename: String? = null

      // The loop ends on any selectName result other than 0, so the reader may already be past
      // some fields. The rewind below restores the start of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() depends on Assets reading this object through obj(true), which buffers it. With
      // plain obj() there would be no buffered object to rewind to.
      reader.rewind()
      val _pageAudioAssetFragment = PageAudioAssetFragmentImpl_ResponseAdapter.PageAudioAssetFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when audioAssets lacks __typename. The fragment
      // has already been parsed by then.
      return GetAudioAssetsQuery.AudioAssets(
        __typename = __typename!!,
        pageAudioAssetFragment = _pageAudioAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioAssetsQuery.AudioAssets,
    ) {
      // The fragment adapter writes its fields after __typename into the same object, which is
      // opened by the obj(true) wrapper in Assets.toJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageAudioAssetFragmentImpl_ResponseAdapter.PageAudioAssetFragment.toJson(writer, customScalarAdapters, value.pageAudioAssetFragment)
    }
  }

  object Assets : Adapter<GetAudioAssetsQuery.Assets> {
    /**
     * Index 0 maps to audioAssets. Its value is a single object, not a list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "audioAssets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioAssetsQuery.Assets {
      var _audioAssets: GetAudioAssetsQuery.AudioAssets? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that AudioAssets.fromJson can rewind it. nullable()
          // maps a JSON null to a null field.
          0 -> _audioAssets = AudioAssets.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioAssetsQuery.Assets(
        audioAssets = _audioAssets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioAssetsQuery.Assets,
    ) {
      writer.name("audioAssets")
      // Output uses the same chain, so a null audioAssets becomes "audioAssets":null.
      AudioAssets.obj(true).nullable().toJson(writer, customScalarAdapters, value.audioAssets)
    }
  }

  object Member : Adapter<GetAudioAssetsQuery.Member> {
    /**
     * selectName returns 0 for assets, the only key Member reads.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "assets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioAssetsQuery.Member {
      var _assets: GetAudioAssetsQuery.Assets? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Assets does not rewind, so obj() is used without buffering here.
          0 -> _assets = Assets.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAudioAssetsQuery.Member(
        assets = _assets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioAssetsQuery.Member,
    ) {
      writer.name("assets")
      Assets.obj().nullable().toJson(writer, customScalarAdapters, value.assets)
    }
  }
}

/*
 * Converts the response of GetImageAssetsQuery between JSON and a chain of classes: Data holds
 * member, Member holds assets, and Assets holds imageAssets. Member and Assets are read with plain
 * obj(), since each reads its one field in a single pass. Only imageAssets is wrapped in
 * obj(true), which buffers that object so ImageAssets can read __typename, rewind, and pass the
 * same fields to the page-image-asset fragment adapter. Any level may be JSON null, which ends the
 * chain there with a null field.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetImageAssetsQuery
import com.galvoto.fragment.PageImageAssetFragment
import com.galvoto.fragment.PageImageAssetFragmentImpl_ResponseAdapter

object GetImageAssetsQuery_ResponseAdapter {
  object Data : Adapter<GetImageAssetsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "member"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImageAssetsQuery.Data {
      var _member: GetImageAssetsQuery.Member? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Starts the descent from member to assets to imageAssets. For example, {"member":
          // {"assets": null}} gives Data(member = Member(assets = null)).
          0 -> _member = Member.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetImageAssetsQuery.Data(
        member = _member
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImageAssetsQuery.Data,
    ) {
      writer.name("member")
      Member.obj().nullable().toJson(writer, customScalarAdapters, value.member)
    }
  }

  object ImageAssets : Adapter<GetImageAssetsQuery.ImageAssets> {
    /**
     * Only __typename is listed, because the fragment's fields are read after the rewind, not in
     * this loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImageAssetsQuery.ImageAssets {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered imageAssets object lets the fragment adapter read
      // every field from the beginning.
      reader.rewind()
      val _pageImageAssetFragment = PageImageAssetFragmentImpl_ResponseAdapter.PageImageAssetFragment.fromJson(reader, customScalarAdapters)

      // An imageAssets object without __typename fails here with a NullPointerException.
      return GetImageAssetsQuery.ImageAssets(
        __typename = __typename!!,
        pageImageAssetFragment = _pageImageAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImageAssetsQuery.ImageAssets,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same imageAssets object.
      PageImageAssetFragmentImpl_ResponseAdapter.PageImageAssetFragment.toJson(writer, customScalarAdapters, value.pageImageAssetFragment)
    }
  }

  object Assets : Adapter<GetImageAssetsQuery.Assets> {
    val RESPONSE_NAMES: List<String> = listOf(
      "imageAssets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImageAssetsQuery.Assets {
      var _imageAssets: GetImageAssetsQuery.ImageAssets? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed at this level only, because ImageAssets.fromJson rewinds. A JSON
          // null gives imageAssets = null.
          0 -> _imageAssets = ImageAssets.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetImageAssetsQuery.Assets(
        imageAssets = _imageAssets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImageAssetsQuery.Assets,
    ) {
      writer.name("imageAssets")
      ImageAssets.obj(true).nullable().toJson(writer, customScalarAdapters, value.imageAssets)
    }
  }

  object Member : Adapter<GetImageAssetsQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "assets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImageAssetsQuery.Member {
      var _assets: GetImageAssetsQuery.Assets? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because Assets reads its one field once and never rewinds.
          0 -> _assets = Assets.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetImageAssetsQuery.Member(
        assets = _assets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImageAssetsQuery.Member,
    ) {
      writer.name("assets")
      // Writing descends through the same levels as reading, so a null assets is written as
      // "assets": null.
      Assets.obj().nullable().toJson(writer, customScalarAdapters, value.assets)
    }
  }
}

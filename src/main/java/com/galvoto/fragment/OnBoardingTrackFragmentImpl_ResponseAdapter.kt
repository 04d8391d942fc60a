/*
 * Converts the onboarding track fragment's JSON into Kotlin data objects and back, with one
 * adapter object for each level of nesting. The top adapter passes the nested "bundle" and
 * "metadata" objects to Bundle and Metadata, and Bundle passes "hls" and "stream" on to Hls and
 * Stream, so parsing walks the tree depth first through one shared JsonReader. Each fromJson keeps
 * a nullable local for every field, fills it as names are matched, and builds the result when the
 * object ends. Metadata reads its object twice, which relies on the buffered reader that obj(true)
 * gives it.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.AudioType
import com.galvoto.type.TrackCategory
import com.galvoto.type.Visibility
import com.galvoto.type.adapter.AudioType_ResponseAdapter
import com.galvoto.type.adapter.TrackCategory_ResponseAdapter
import com.galvoto.type.adapter.Visibility_ResponseAdapter
import java.util.Date

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object OnBoardingTrackFragmentImpl_ResponseAdapter {
  internal object OnBoardingTrackFragment : Adapter<com.galvoto.fragment.OnBoardingTrackFragment> {
    /**
     * Each index in this list is the branch number used in fromJson, so reordering or inserting a
     * name must be matched by the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("bundle", "v2Id", "id", "title", "price", "description", "category", "featured", "releaseDate", "metadata", "streamUrl", "visibility")

    /**
     * Fields may arrive in any order and any of them may be missing; a missing field stays null in
     * the result, since every constructor argument here is nullable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingTrackFragment {
      var _bundle: com.galvoto.fragment.OnBoardingTrackFragment.Bundle? = null
      var _v2Id: Long? = null
      var _id: String? = null
      var _title: String? = null
      var _price: Double? = null
      var _description: String? = null
      var _category: TrackCategory? = null
      var _featured: Boolean? = null
      var _releaseDate: Date? = null
      var _metadata: com.galvoto.fragment.OnBoardingTrackFragment.Metadata? = null
      var _streamUrl: String? = null
      var _visibility: Visibility? = null

      while(true) {
        // selectName gives the index of the matched name; any other value, such as at the end of
        // the object, falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes Bundle open and close the nested JSON object itself, and nullable() turns
          // a JSON null into null without calling Bundle at all.
          0 -> _bundle = Bundle.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _category = TrackCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _featured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in the registry passed in at call
          // time instead of being a fixed object; toJson uses the same lookup, so both directions
          // agree on the format.
          8 -> _releaseDate = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which Metadata needs because it rewinds the
          // reader after reading __typename.
          9 -> _metadata = Metadata.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _streamUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _visibility = Visibility_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.OnBoardingTrackFragment(
        bundle = _bundle,
        v2Id = _v2Id,
        id = _id,
        title = _title,
        price = _price,
        description = _description,
        category = _category,
        featured = _featured,
        releaseDate = _releaseDate,
        metadata = _metadata,
        streamUrl = _streamUrl,
        visibility = _visibility
      )
    }

    /**
     * Writes every field name, including those whose value is null, in the same order as
     * RESPONSE_NAMES; no beginObject or endObject is written here, so the caller must already be
     * inside an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingTrackFragment) {
      writer.name("bundle")
      Bundle.obj().nullable().toJson(writer, customScalarAdapters, value.bundle)
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("category")
      TrackCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.category)
      writer.name("featured")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
      writer.name("releaseDate")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.releaseDate)
      writer.name("metadata")
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("streamUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.streamUrl)
      writer.name("visibility")
      Visibility_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.visibility)
    }
  }

  internal object Bundle : Adapter<com.galvoto.fragment.OnBoardingTrackFragment.Bundle> {
    val RESPONSE_NAMES: List<String> = listOf("hls", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingTrackFragment.Bundle {
      var _hls: com.galvoto.fragment.OnBoardingTrackFragment.Hls? = null
      var _stream: com.galvoto.fragment.OnBoardingTrackFragment.Stream? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hls = Hls.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.OnBoardingTrackFragment.Bundle(
        hls = _hls,
        stream = _stream
      )
    }

    /**
     * Both names are always written, with null values where hls or stream is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingTrackFragment.Bundle) {
      writer.name("hls")
      Hls.obj().nullable().toJson(writer, customScalarAdapters, value.hls)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  internal object Stream : Adapter<com.galvoto.fragment.OnBoardingTrackFragment.Stream> {
    val RESPONSE_NAMES: List<String> = listOf("audioType", "path")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingTrackFragment.Stream {
      var _audioType: AudioType? = null
      var _path: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _audioType = AudioType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.OnBoardingTrackFragment.Stream(
        audioType = _audioType,
        path = _path
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingTrackFragment.Stream) {
      writer.name("audioType")
      AudioType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.audioType)
      writer.name("path")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
  }

  internal object Hls : Adapter<com.galvoto.fragment.OnBoardingTrackFragment.Hls> {
    val RESPONSE_NAMES: List<String> = listOf("duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingTrackFragment.Hls {
      var _duration: Long? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.OnBoardingTrackFragment.Hls(
        duration = _duration
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingTrackFragment.Hls) {
      writer.name("duration")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.duration)
    }
  }

  internal object Metadata : Adapter<com.galvoto.fragment.OnBoardingTrackFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object in two passes: the first only picks out __typename, then the reader goes
     * back to the start of the object so MetadataFragment can parse all of it, __typename
     * included.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingTrackFragment.Metadata {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind works only on a buffered reader, which is why the caller wraps this adapter with
      // obj(true); without that, the fragment adapter would miss the fields already consumed.
      reader.rewind()
      val metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: if the object had no such field, the !! throws instead of building
      // a Metadata.
      return com.galvoto.fragment.OnBoardingTrackFragment.Metadata(
        __typename = __typename!!,
        metadataFragment = metadataFragment
      )
    }

    /**
     * Writes __typename and then the fragment's own fields into the same JSON object, so the
     * output is one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingTrackFragment.Metadata) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }
  }
}

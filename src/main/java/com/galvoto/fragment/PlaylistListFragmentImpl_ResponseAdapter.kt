/*
 * Converts PlaylistListFragment to and from JSON with one adapter object per class. The outer
 * adapter reads the named fields in any order into locals and then builds the data class. Each of
 * the three nested adapters reads __typename, rewinds the reader, and hands the same JSON object
 * to a fragment adapter. Writing runs the other way: fields are emitted in RESPONSE_NAMES order,
 * and each nested value writes __typename followed by the fragment's own fields into one object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.Visibility
import com.galvoto.type.adapter.Visibility_ResponseAdapter
import java.util.Date

object PlaylistListFragmentImpl_ResponseAdapter {
  object PlaylistListFragment : Adapter<com.galvoto.fragment.PlaylistListFragment> {
    /**
     * Positions matter here, because selectName returns the index of the matched name. Entry 0 is
     * title and entry 8 is visibility, so the branches in fromJson must stay aligned with this
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "created",
      "description",
      "artwork",
      "v2Id",
      "id",
      "metadata",
      "profile",
      "visibility"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistListFragment {
      var title: String? = null
      var created: Date? = null
      var description: String? = null
      var artwork: com.galvoto.fragment.PlaylistListFragment.Artwork? = null
      var v2Id: Long? = null
      var id: String? = null
      var metadata: com.galvoto.fragment.PlaylistListFragment.Metadata? = null
      var profile: com.galvoto.fragment.PlaylistListFragment.Profile? = null
      var visibility: Visibility? = null
      // Loops until selectName returns an index with no branch, so any result outside 0 to 8 ends
      // the loop. A field absent from the JSON keeps its null, and a name seen twice keeps the
      // last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in customScalarAdapters by
          // com.galvoto.type.Date.type. Wrapping it in nullable() turns a JSON null into a null
          // created.
          1 -> created = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> description =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which Artwork.fromJson needs because it rewinds
          // the reader to read the same object twice. nullable() maps a JSON null to a null
          // artwork.
          3 -> artwork =
              Artwork.obj(
          true).nullable().fromJson(reader, customScalarAdapters)
          4 -> v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> metadata =
              Metadata.obj(
          true).nullable().fromJson(reader, customScalarAdapters)
          7 -> profile =
              Profile.obj(
          true).nullable().fromJson(reader, customScalarAdapters)
          8 -> visibility = Visibility_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Since every field is nullable, the object is built even when none of the fields arrived;
      // for example, an empty JSON object gives nine nulls.
      return com.galvoto.fragment.PlaylistListFragment(
        title = title,
        created = created,
        description = description,
        artwork = artwork,
        v2Id = v2Id,
        id = id,
        metadata = metadata,
        profile = profile,
        visibility = visibility,
      )
    }

    /**
     * Writes every name, including those whose value is null, in RESPONSE_NAMES order. There is no
     * beginObject or endObject here, so the caller must open and close the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistListFragment
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("created")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters,
          value.created)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.artwork)
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("metadata")
      Metadata.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.metadata)
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.profile)
      writer.name("visibility")
      Visibility_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.visibility)
    }
  }

  object Artwork : Adapter<com.galvoto.fragment.PlaylistListFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistListFragment.Artwork {
      // Starts as null so that a missing __typename is caught by the !! below, which throws a
      // NullPointerException.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of this buffered object so the fragment adapter sees every field,
      // __typename included. Without the buffering from obj(true), the reader could not go back.
      reader.rewind()
      val artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader,
          customScalarAdapters)
      // For an object with __typename "Artwork", the result keeps "Artwork" beside the fragment
      // that was parsed from that same object.
      return com.galvoto.fragment.PlaylistListFragment.Artwork(
        __typename = __typename!!,
        artworkFragment = artworkFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistListFragment.Artwork
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object right after __typename, giving
      // the flat shape that fromJson reads.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  object Profile : Adapter<com.galvoto.fragment.PlaylistListFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistListFragment.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as in Artwork: the profile fragment reparses the whole object
      // after __typename has been taken from it.
      reader.rewind()
      val simpleProfileFragment =
          SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.PlaylistListFragment.Profile(
        __typename = __typename!!,
        simpleProfileFragment = simpleProfileFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistListFragment.Profile
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer,
          customScalarAdapters, value.simpleProfileFragment)
    }
  }

  object Metadata : Adapter<com.galvoto.fragment.PlaylistListFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistListFragment.Metadata {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the metadata fragment adapter would start after the names already
      // consumed by the loop above instead of at the start of the object.
      reader.rewind()
      val metadataFragment = MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.PlaylistListFragment.Metadata(
        __typename = __typename!!,
        metadataFragment = metadataFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistListFragment.Metadata
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // __typename is written only once, and the fragment's fields follow it in the same object.
      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters, value.metadataFragment)
    }
  }
}

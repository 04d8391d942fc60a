/*
 * Converts ImpactTrackFragment to and from JSON with Apollo adapters. fromJson reads the four
 * top-level keys and passes the artwork object to the Artwork adapter. That adapter reads
 * __typename, rewinds, and lets the ArtworkFileFragment adapter read the same object again. toJson
 * writes the keys in RESPONSE_NAMES order, and Artwork's toJson writes the nested fragment's
 * output into the artwork object right after __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ImpactTrackFragmentImpl_ResponseAdapter {
  object ImpactTrackFragment : Adapter<com.galvoto.fragment.ImpactTrackFragment> {
    /**
     * selectName returns a key's position in this list, so these positions must match the when
     * branches in fromJson: 0 artwork, 1 plays, 2 title, 3 artist.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "artwork",
      "plays",
      "title",
      "artist"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactTrackFragment {
      var _artwork: com.galvoto.fragment.ImpactTrackFragment.Artwork? = null
      var _plays: Long? = null
      var _title: String? = null
      var _artist: String? = null

      // Keys may arrive in any order, and each known key overwrites its variable, so a repeated
      // key keeps its last value and an absent key stays null. For {"title":"A","plays":7} the
      // loop sets _title to "A" and _plays to 7, then leaves through else with artwork and artist
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the artwork object so Artwork.fromJson can rewind over it;
          // nullable() turns a JSON null into a null Artwork.
          0 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _plays = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.ImpactTrackFragment(
        artwork = _artwork,
        plays = _plays,
        title = _title,
        artist = _artist
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactTrackFragment,
    ) {
      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)

      writer.name("plays")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.plays)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("artist")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
    }
  }

  object Artwork : Adapter<com.galvoto.fragment.ImpactTrackFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactTrackFragment.Artwork {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already gone through every key, so the reader is moved back to the
      // start of the artwork object for the fragment adapter to read its own keys.
      reader.rewind()
      val _artworkFileFragment = ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ImpactTrackFragment.Artwork(
        __typename = __typename,
        artworkFileFragment = _artworkFileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactTrackFragment.Artwork,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment.toJson(writer, customScalarAdapters, value.artworkFileFragment)
    }
  }
}

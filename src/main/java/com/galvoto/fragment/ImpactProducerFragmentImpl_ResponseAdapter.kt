/*
 * Converts ImpactProducerFragment to and from Apollo JSON. The root adapter reads displayName and
 * artwork by name and needs no rewind, since it wraps no fragment itself. Artwork is read through
 * obj(true), so its object is buffered. The Artwork adapter takes __typename, rewinds, and lets
 * ArtworkFileFragment's adapter read the same object for the rest.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ImpactProducerFragmentImpl_ResponseAdapter {
  object ImpactProducerFragment : Adapter<com.galvoto.fragment.ImpactProducerFragment> {
    /**
     * In fromJson, index 0 fills displayName and index 1 fills artwork. Any other index ends the
     * read.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "displayName",
      "artwork"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactProducerFragment {
      var _displayName: String? = null
      var _artwork: com.galvoto.fragment.ImpactProducerFragment.Artwork? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for artwork yields a null field without calling Artwork's adapter, and a
          // missing key also leaves the field null.
          1 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.ImpactProducerFragment(
        displayName = _displayName,
        artwork = _artwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactProducerFragment,
    ) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object Artwork : Adapter<com.galvoto.fragment.ImpactProducerFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactProducerFragment.Artwork {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without rewinding, ArtworkFileFragment's adapter would begin after the names this loop
      // consumed instead of at the object's first name.
      reader.rewind()
      val _artworkFileFragment = ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ImpactProducerFragment.Artwork(
        __typename = __typename,
        artworkFileFragment = _artworkFileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactProducerFragment.Artwork,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The artwork fragment's fields are written straight after __typename into the same object,
      // matching how fromJson reads both from one object.
      ArtworkFileFragmentImpl_ResponseAdapter.ArtworkFileFragment.toJson(writer, customScalarAdapters, value.artworkFileFragment)
    }
  }
}

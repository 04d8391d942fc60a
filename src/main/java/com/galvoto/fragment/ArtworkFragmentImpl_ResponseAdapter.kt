/*
 * Converts ArtworkFragment to and from JSON in a single flat pass. fromJson sends each name, by
 * its index in RESPONSE_NAMES, to a nullable string or int adapter, and leaves unmatched fields
 * null; toJson writes the eleven names back in that order. AlbumFragment's Artwork adapter calls
 * this one after rewinding, so it reads the same object that held "__typename".
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArtworkFragmentImpl_ResponseAdapter {
  object ArtworkFragment : Adapter<com.galvoto.fragment.ArtworkFragment> {
    /**
     * Positions here are the branch numbers in fromJson: "keepAspectRatio" is 4 and is read as a
     * string, and "size" is 8 and is read as an int. Reordering names without updating the
     * branches would mix up fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "small",
      "medium",
      "large",
      "extraLarge",
      "keepAspectRatio",
      "assetId",
      "contentType",
      "name",
      "size",
      "width",
      "height"
    )

    /**
     * Reads names inside an object the caller has already entered, for example the artwork object
     * after the wrapper's rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ArtworkFragment {
      var _small: String? = null
      var _medium: String? = null
      var _large: String? = null
      var _extraLarge: String? = null
      var _keepAspectRatio: String? = null
      var _assetId: String? = null
      var _contentType: String? = null
      var _name: String? = null
      var _size: Int? = null
      var _width: Int? = null
      var _height: Int? = null

      // Stops on any selectName result outside 0 to 10. Duplicate names keep the later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _extraLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _keepAspectRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All eleven properties are nullable, so names missing from the JSON simply give null.
      return com.galvoto.fragment.ArtworkFragment(
        small = _small,
        medium = _medium,
        large = _large,
        extraLarge = _extraLarge,
        keepAspectRatio = _keepAspectRatio,
        assetId = _assetId,
        contentType = _contentType,
        name = _name,
        size = _size,
        width = _width,
        height = _height
      )
    }

    /**
     * Writes all eleven names, with JSON null for null values. When called from the Artwork
     * adapter, these pairs go into the same object as "__typename".
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ArtworkFragment,
    ) {
      writer.name("small")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.small)

      writer.name("medium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)

      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)

      writer.name("extraLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extraLarge)

      writer.name("keepAspectRatio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.keepAspectRatio)

      writer.name("assetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("size")
      // size, width and height use NullableIntAdapter in both directions; changing one side alone
      // would stop the other from reading what it wrote.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)

      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }
}

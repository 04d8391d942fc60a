/*
 * Converts ArtworkFileFragment to and from JSON in one flat pass, with no nested objects. fromJson
 * matches each name against RESPONSE_NAMES and reads a string or an int according to that index.
 * toJson writes the nine names back in the same order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArtworkFileFragmentImpl_ResponseAdapter {
  object ArtworkFileFragment : Adapter<com.galvoto.fragment.ArtworkFileFragment> {
    /**
     * Each name's index is its branch number in fromJson: "width" is 7 and "height" is 8, and both
     * are read as nullable ints. Add new names at the end, each with a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "small",
      "large",
      "extraLarge",
      "assetId",
      "signedUrl",
      "contentType",
      "name",
      "width",
      "height"
    )

    /**
     * Expects the caller to have begun the object already; it only reads the names inside it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ArtworkFileFragment {
      var _small: String? = null
      var _large: String? = null
      var _extraLarge: String? = null
      var _assetId: String? = null
      var _signedUrl: String? = null
      var _contentType: String? = null
      var _name: String? = null
      var _width: Int? = null
      var _height: Int? = null

      // Ends on any selectName result outside 0 to 8. A repeated name keeps its later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _extraLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _signedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so an empty object yields an instance with all nine properties null.
      return com.galvoto.fragment.ArtworkFileFragment(
        small = _small,
        large = _large,
        extraLarge = _extraLarge,
        assetId = _assetId,
        signedUrl = _signedUrl,
        contentType = _contentType,
        name = _name,
        width = _width,
        height = _height
      )
    }

    /**
     * Writes all nine names unconditionally, with JSON null for null properties, so the output
     * always has the full key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ArtworkFileFragment,
    ) {
      writer.name("small")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.small)

      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)

      writer.name("extraLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extraLarge)

      writer.name("assetId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)

      writer.name("signedUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.signedUrl)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("width")
      // width and height go through NullableIntAdapter, so a null property is written as JSON null
      // rather than as a number.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }
}

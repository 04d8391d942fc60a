/*
 * Converts the tracks fragment between JSON and ProfileInventoryStatsFragment: fromJson scans the
 * current object's names and keeps the one it knows, and toJson writes it back under the same key.
 * The field is optional in both directions, so a missing or null tracks becomes null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ProfileInventoryStatsFragmentImpl_ResponseAdapter {
  object ProfileInventoryStatsFragment : Adapter<com.galvoto.fragment.ProfileInventoryStatsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "tracks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileInventoryStatsFragment {
      var _tracks: Long? = null

      // selectName skips any name not in RESPONSE_NAMES, and the else branch breaks out once no
      // wanted name remains in the object; a repeated key simply overwrites _tracks.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tracks = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.ProfileInventoryStatsFragment(
        tracks = _tracks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileInventoryStatsFragment,
    ) {
      // Writes only a name and a value, so the caller must already have opened the enclosing JSON
      // object.
      writer.name("tracks")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.tracks)
    }
  }
}

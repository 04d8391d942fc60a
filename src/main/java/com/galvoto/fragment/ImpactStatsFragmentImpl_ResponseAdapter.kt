/*
 * Reads and writes the two nullable Long fields of ImpactStatsFragment. It never rewinds on its
 * own. The Stats adapter in ImpactDataFragment calls it after rewinding, so it reads the same
 * object that already supplied __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ImpactStatsFragmentImpl_ResponseAdapter {
  object ImpactStatsFragment : Adapter<com.galvoto.fragment.ImpactStatsFragment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "engagement",
      "playListsCreated"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactStatsFragment {
      var _engagement: Long? = null
      var _playListsCreated: Long? = null
      // Index 0 fills engagement and index 1 fills playListsCreated. Any other result ends the
      // loop, and a field never reached stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _engagement = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _playListsCreated = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.ImpactStatsFragment(
        engagement = _engagement,
        playListsCreated = _playListsCreated
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactStatsFragment,
    ) {
      // Writes both names even when their values are null, and writes no __typename, because the
      // enclosing Stats adapter writes that first.
      writer.name("engagement")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.engagement)
      writer.name("playListsCreated")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.playListsCreated)
    }
  }
}

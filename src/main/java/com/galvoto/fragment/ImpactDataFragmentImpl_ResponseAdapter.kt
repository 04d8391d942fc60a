/*
 * Converts the ImpactDataFragment response object between JSON and Kotlin values, in both
 * directions. The outer adapter reads or writes the five top-level fields. It hands the stats
 * object and each list element to a nested adapter. Each nested adapter reads only __typename,
 * rewinds the reader, and passes the same object to the matching fragment adapter, so one JSON
 * object yields both the typename and the fragment's fields. toJson mirrors this with a fixed
 * field order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.ImpactStatus
import com.galvoto.type.adapter.ImpactStatus_ResponseAdapter

object ImpactDataFragmentImpl_ResponseAdapter {
  /**
   * Every field here is nullable, so a response that lacks any of them still yields a fragment
   * with that property set to null.
   */
  object ImpactDataFragment : Adapter<com.galvoto.fragment.ImpactDataFragment> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * are keyed by those indices, so reordering the list alone would send a field to the wrong
     * adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "status",
      "stats",
      "topTracksListened",
      "topProducersListened",
      "impactLyricsWriter"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactDataFragment {
      var _status: ImpactStatus? = null
      var _stats: com.galvoto.fragment.ImpactDataFragment.Stats? = null
      var _topTracksListened: List<com.galvoto.fragment.ImpactDataFragment.TopTracksListened?>? =
          null
      var _topProducersListened: List<com.galvoto.fragment.ImpactDataFragment.TopProducersListened?>? =
          null
      var _impactLyricsWriter: com.galvoto.fragment.ImpactDataFragment.ImpactLyricsWriter? = null
      // Reads one name per pass, and a key that appears twice keeps its last value. When
      // selectName gives an index outside 0..4 the loop ends and builds the fragment from whatever
      // was collected.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status =
              ImpactStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the stats object so Stats.fromJson can rewind over it and read it a
          // second time.
          1 -> _stats =
              Stats.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Read the chain from the inside out: each element may be null and the list itself may
          // be null, so [null, {...}] gives a two-item list whose first entry is null.
          2 -> _topTracksListened =
              TopTracksListened.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _topProducersListened =
              TopProducersListened.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough because ImpactLyricsWriter reads its single
          // field straight through and never rewinds.
          4 -> _impactLyricsWriter =
              ImpactLyricsWriter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.ImpactDataFragment(
        status = _status,
        stats = _stats,
        topTracksListened = _topTracksListened,
        topProducersListened = _topProducersListened,
        impactLyricsWriter = _impactLyricsWriter
      )
    }

    /**
     * Writes all five names in a fixed order, emitting explicit nulls through the nullable
     * adapters, so the output carries every key whether or not it was present when read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactDataFragment,
    ) {
      writer.name("status")
      ImpactStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("stats")
      Stats.obj(true).nullable().toJson(writer, customScalarAdapters, value.stats)
      writer.name("topTracksListened")
      TopTracksListened.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.topTracksListened)
      writer.name("topProducersListened")
      TopProducersListened.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.topProducersListened)
      writer.name("impactLyricsWriter")
      ImpactLyricsWriter.obj().nullable().toJson(writer, customScalarAdapters,
          value.impactLyricsWriter)
    }
  }

  object ImpactLyricsWriter : Adapter<com.galvoto.fragment.ImpactDataFragment.ImpactLyricsWriter> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "count"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactDataFragment.ImpactLyricsWriter {
      var _count: Long? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent count key leaves count null.
          0 -> _count = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.ImpactDataFragment.ImpactLyricsWriter(
        count = _count
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactDataFragment.ImpactLyricsWriter,
    ) {
      writer.name("count")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.count)
    }
  }

  object Stats : Adapter<com.galvoto.fragment.ImpactDataFragment.Stats> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object in two passes. The first picks out __typename. Then reader.rewind() goes
     * back to the object's start, so the ImpactStatsFragment adapter can read engagement and
     * playListsCreated from the same keys. This depends on the caller's obj(true) buffering.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactDataFragment.Stats {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val impactStatsFragment =
          ImpactStatsFragmentImpl_ResponseAdapter.ImpactStatsFragment.fromJson(reader, customScalarAdapters)
      // __typename is required: if the first pass never saw it, the !! throws instead of building
      // a Stats.
      return com.galvoto.fragment.ImpactDataFragment.Stats(
        __typename = __typename!!,
        impactStatsFragment = impactStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactDataFragment.Stats,
    ) {
      // __typename is written first, and the fragment adapter then adds its own names to the same
      // open object, so the result is flat, e.g. one object holding __typename, engagement and
      // playListsCreated side by side.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImpactStatsFragmentImpl_ResponseAdapter.ImpactStatsFragment.toJson(writer, customScalarAdapters, value.impactStatsFragment)
    }
  }

  object TopProducersListened : Adapter<com.galvoto.fragment.ImpactDataFragment.TopProducersListened> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two-pass read as Stats: read __typename, rewind, then let the
     * ImpactProducerFragment adapter parse the whole element. A missing __typename throws at the
     * !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactDataFragment.TopProducersListened {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val impactProducerFragment =
          ImpactProducerFragmentImpl_ResponseAdapter.ImpactProducerFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.ImpactDataFragment.TopProducersListened(
        __typename = __typename!!,
        impactProducerFragment = impactProducerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactDataFragment.TopProducersListened,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImpactProducerFragmentImpl_ResponseAdapter.ImpactProducerFragment.toJson(writer, customScalarAdapters, value.impactProducerFragment)
    }
  }

  object TopTracksListened : Adapter<com.galvoto.fragment.ImpactDataFragment.TopTracksListened> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two-pass read, handing each track element to the ImpactTrackFragment adapter
     * after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ImpactDataFragment.TopTracksListened {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val impactTrackFragment =
          ImpactTrackFragmentImpl_ResponseAdapter.ImpactTrackFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.ImpactDataFragment.TopTracksListened(
        __typename = __typename!!,
        impactTrackFragment = impactTrackFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ImpactDataFragment.TopTracksListened,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are merged into the element object after __typename, mirroring how
      // fromJson reads them from that same object.
      ImpactTrackFragmentImpl_ResponseAdapter.ImpactTrackFragment.toJson(writer, customScalarAdapters, value.impactTrackFragment)
    }
  }
}

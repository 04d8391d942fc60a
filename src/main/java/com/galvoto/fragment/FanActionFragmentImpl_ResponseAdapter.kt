/*
 * Reads and writes FanActionFragment values as JSON fields of an object the caller has opened,
 * since neither method begins or ends an object itself. fromJson fills action and timestamp from
 * matching keys in any order. toJson always writes both keys, writing action as null when it is
 * absent.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.FanActionChoice
import com.galvoto.type.adapter.FanActionChoice_ResponseAdapter

/**
 * Lets a JSON null read as a null action, and writes a null action as JSON null.
 */
private val nullableFanActionChoice_ResponseAdapterNullable: Adapter<FanActionChoice?> =  FanActionChoice_ResponseAdapter.nullable()

object FanActionFragmentImpl_ResponseAdapter {

  object FanActionFragment : Adapter<com.galvoto.fragment.FanActionFragment> {
    val RESPONSE_NAMES: List<String> = listOf("action", "timestamp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FanActionFragment {
      var action: FanActionChoice? = null
      var timestamp: Long? = null

      // For example, {"timestamp": 42} only ever selects index 1, so action stays null and the
      // result holds timestamp 42. Without a timestamp key, the !! below throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> action = nullableFanActionChoice_ResponseAdapterNullable.fromJson(reader, customScalarAdapters)
          1 -> timestamp = LongAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check all non-nullable fields are present
      timestamp!!

      return com.galvoto.fragment.FanActionFragment(
        action = action,
        timestamp = timestamp
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.FanActionFragment) {
      writer.name("action")
      nullableFanActionChoice_ResponseAdapterNullable.toJson(writer, customScalarAdapters, value.action)
      writer.name("timestamp")
      LongAdapter.toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}

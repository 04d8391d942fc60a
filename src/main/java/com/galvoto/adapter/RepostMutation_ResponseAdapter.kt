/*
 * Reads and writes the repost mutation's result, whose single field "repost" is a nullable
 * Boolean. There are no nested objects, so one scan of the keys builds Data.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RepostMutation
import com.galvoto.type.InteractionItemContextInput

object RepostMutation_ResponseAdapter {
  object Data : Adapter<RepostMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "repost"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RepostMutation.Data {
      var _repost: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter turns JSON null into null. A missing "repost" key also leaves
          // _repost null, so callers cannot tell the two cases apart.
          0 -> _repost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RepostMutation.Data(
        repost = _repost
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RepostMutation.Data,
    ) {
      writer.name("repost")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.repost)
    }
  }
}

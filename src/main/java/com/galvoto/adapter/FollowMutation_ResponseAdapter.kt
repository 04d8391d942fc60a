/*
 * Converts FollowMutation's response data to and from JSON, where the data is one nullable boolean
 * under the key follow. fromJson reads names with selectName until none match, then builds
 * FollowMutation.Data, and toJson writes the same key back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.FollowMutation
import com.galvoto.type.InteractionItemContextInput

object FollowMutation_ResponseAdapter {
  object Data : Adapter<FollowMutation.Data> {
    /**
     * Index 0 returned by selectName maps to follow.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "follow"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowMutation.Data {
      var _follow: Boolean? = null

      // Any non-zero selectName result ends the loop. The parsed follow can be true, false or
      // null, and it is also null when the key is missing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _follow = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowMutation.Data(
        follow = _follow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FollowMutation.Data,
    ) {
      writer.name("follow")
      // A null follow is written as JSON null instead of omitting the key.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.follow)
    }
  }
}

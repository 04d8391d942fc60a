/*
 * Reads and writes the unfollow mutation's result, a single nullable Boolean under "unfollow".
 * Data is built in one scan of the object's keys.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.UnFollowMutation
import com.galvoto.type.InteractionItemContextInput

object UnFollowMutation_ResponseAdapter {
  object Data : Adapter<UnFollowMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "unfollow"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnFollowMutation.Data {
      var _unfollow: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter maps JSON null to null. If the key never appears, _unfollow
          // also stays null, so Data looks the same in both cases.
          0 -> _unfollow = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnFollowMutation.Data(
        unfollow = _unfollow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnFollowMutation.Data,
    ) {
      writer.name("unfollow")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unfollow)
    }
  }
}

/*
 * Maps PostActionMutation.Data, which holds one nullable String under "action", to and from JSON.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostActionMutation
import com.galvoto.type.ActivityInput
import java.io.IOException

object PostActionMutation_ResponseAdapter {
  object Data : Adapter<PostActionMutation.Data> {
    /**
     * Position 0 here is the case that fromJson's when handles; reordering the list changes which
     * field gets assigned.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "action"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostActionMutation.Data {
      var _action: String? = null

      // selectName is asked for the next known name; any result but 0 ends the loop, and an absent
      // field leaves _action null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostActionMutation.Data(
        action = _action
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostActionMutation.Data,
    ) {
      // Writes only the name and value; the caller supplies the enclosing object.
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    }
  }
}

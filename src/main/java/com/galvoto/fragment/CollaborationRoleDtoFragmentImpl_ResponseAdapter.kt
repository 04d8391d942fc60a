/*
 * Converts the role fragment between JSON and its data class. fromJson matches each field name by
 * its index in RESPONSE_NAMES and leaves unmatched fields null. toJson writes both names in the
 * same order and writes null where a value is absent.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.CollaborationRole
import com.galvoto.type.adapter.CollaborationRole_ResponseAdapter

object CollaborationRoleDtoFragmentImpl_ResponseAdapter {
  object CollaborationRoleDtoFragment : Adapter<com.galvoto.fragment.CollaborationRoleDtoFragment> {
    /**
     * A name's position in this list is its branch number in fromJson's when, so the two must
     * change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "key",
      "verboseName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaborationRoleDtoFragment {
      var _key: CollaborationRole? = null
      var _verboseName: String? = null

      while (true) {
        // selectName gives the index of the next listed name. Any other result ends the loop, so a
        // field absent from the JSON stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is wrapped in nullable(), so a JSON null yields a null key instead of
          // reaching the enum adapter.
          0 -> _key = CollaborationRole_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _verboseName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.CollaborationRoleDtoFragment(
        key = _key,
        verboseName = _verboseName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaborationRoleDtoFragment,
    ) {
      writer.name("key")
      CollaborationRole_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.key)

      writer.name("verboseName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verboseName)
    }
  }
}

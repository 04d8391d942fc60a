/*
 * Reads and writes ProfileFollowingNotificationsSettingsFragment as a flat JSON object with the
 * fields hasEnabled and types, and always writes them in that order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.ExposedProfileFollowNotificationType
import com.galvoto.type.adapter.ExposedProfileFollowNotificationType_ResponseAdapter

object ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter {
  object ProfileFollowingNotificationsSettingsFragment :
      Adapter<com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("hasEnabled", "types")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment {
      var _hasEnabled: Boolean? = null
      var types: List<ExposedProfileFollowNotificationType?>? = null
      // Fields are matched by their index in RESPONSE_NAMES, 0 for hasEnabled and 1 for types; any
      // other result ends the loop, so a missing types field stays null.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The adapter chain reads from the inside out: each element may be null, the elements
          // form a list, and the whole list may be null. A two-element array whose second entry is
          // null gives a list of size 2 ending in null, and a JSON null gives types = null.
          1 -> types = ExposedProfileFollowNotificationType_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasEnabled has no default, so a response that lacks it throws at the !! instead of
      // building an object.
      return com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment(
        hasEnabled = _hasEnabled!!,
        types = types
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment,
    ) {
      writer.name("hasEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnabled)
      writer.name("types")
      ExposedProfileFollowNotificationType_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.types)
    }
  }
}

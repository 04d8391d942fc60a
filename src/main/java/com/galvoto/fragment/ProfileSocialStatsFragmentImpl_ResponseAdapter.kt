/*
 * Converts ProfileSocialStatsFragment to and from JSON. fromJson reads followed and following in
 * any order from the current object, skips other keys, and builds the value once the object ends.
 * toJson writes both keys back in list order. Either count may be absent or null, and it then
 * stays null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ProfileSocialStatsFragmentImpl_ResponseAdapter {
  object ProfileSocialStatsFragment : Adapter<com.galvoto.fragment.ProfileSocialStatsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "followed",
      "following"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileSocialStatsFragment {
      var _followed: Long? = null
      var _following: Long? = null

      while (true) {
        // The index comes from the name's position in RESPONSE_NAMES, so reordering that list
        // without reordering these branches would swap followed and following.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followed = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _following = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.ProfileSocialStatsFragment(
        followed = _followed,
        following = _following
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileSocialStatsFragment,
    ) {
      // Both keys are always written, and a null count is written as JSON null.
      writer.name("followed")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.followed)

      writer.name("following")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.following)
    }
  }
}

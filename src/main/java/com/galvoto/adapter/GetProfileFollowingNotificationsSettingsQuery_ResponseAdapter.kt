/*
 * Converts the JSON response of GetProfileFollowingNotificationsSettingsQuery to and from its data
 * classes. Data reads one optional key and passes its object to
 * ProfileFollowingNotificationsSettings through a buffered, nullable wrapper. That adapter first
 * takes __typename, then rewinds the buffered object so the settings fragment adapter can read the
 * same fields from the beginning. The result pairs the type name with the parsed fragment. On
 * output, __typename and the fragment's fields are written one after the other into the same JSON
 * object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetProfileFollowingNotificationsSettingsQuery
import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter

object GetProfileFollowingNotificationsSettingsQuery_ResponseAdapter {
  object Data : Adapter<GetProfileFollowingNotificationsSettingsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileFollowingNotificationsSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileFollowingNotificationsSettingsQuery.Data {
      var _profileFollowingNotificationsSettings: GetProfileFollowingNotificationsSettingsQuery.ProfileFollowingNotificationsSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the inner adapter can rewind it, and nullable()
          // turns a JSON null into a null field.
          0 -> _profileFollowingNotificationsSettings = ProfileFollowingNotificationsSettings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without this key leaves the field null rather than failing.
      return GetProfileFollowingNotificationsSettingsQuery.Data(
        profileFollowingNotificationsSettings = _profileFollowingNotificationsSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProfileFollowingNotificationsSettingsQuery.Data) {
      writer.name("profileFollowingNotificationsSettings")
      ProfileFollowingNotificationsSettings.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileFollowingNotificationsSettings)
    }
  }

  object ProfileFollowingNotificationsSettings : Adapter<GetProfileFollowingNotificationsSettingsQuery.ProfileFollowingNotificationsSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileFollowingNotificationsSettingsQuery.ProfileFollowingNotificationsSettings {
      var __typename: String? = null
      // Only __typename is taken in this loop; the fragment adapter reads the object's other keys
      // after the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val profileFollowingNotificationsSettingsFragment = ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException if the object had no __typename, even though
      // the fragment read has already completed.
      return GetProfileFollowingNotificationsSettingsQuery.ProfileFollowingNotificationsSettings(
        __typename = __typename!!,
        profileFollowingNotificationsSettingsFragment = profileFollowingNotificationsSettingsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProfileFollowingNotificationsSettingsQuery.ProfileFollowingNotificationsSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the object already opened by the obj wrapper in Data,
      // directly after __typename.
      ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment.toJson(writer, customScalarAdapters, value.profileFollowingNotificationsSettingsFragment)
    }
  }
}

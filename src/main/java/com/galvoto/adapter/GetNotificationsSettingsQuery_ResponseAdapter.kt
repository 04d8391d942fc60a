/*
 * Parses and rewrites the GetNotificationsSettingsQuery response from
 * data.me.allNotificationsSettings. That list's entries each become an AllNotificationsSetting
 * carrying __typename and MemberNotificationSettingFragment. Data and Me read their fields
 * directly from the stream, while every list entry is buffered so that AllNotificationsSetting can
 * rewind and let the fragment adapter read it again. Both the list and its entries may be null, so
 * consumers must handle null at either level.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetNotificationsSettingsQuery
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.fragment.MemberNotificationSettingFragmentImpl_ResponseAdapter

object GetNotificationsSettingsQuery_ResponseAdapter {
  object Data : Adapter<GetNotificationsSettingsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsQuery.Data {
      var _me: GetNotificationsSettingsQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsSettingsQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsQuery.Data,
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Element adapter that Me applies to each non-null entry of allNotificationsSettings. It reads
   * only __typename and leaves the rest to MemberNotificationSettingFragmentImpl_ResponseAdapter.
   */
  object AllNotificationsSetting : Adapter<GetNotificationsSettingsQuery.AllNotificationsSetting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsQuery.AllNotificationsSetting {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the fragment adapter would start after __typename and miss any fields
      // already passed over.
      reader.rewind()
      val _memberNotificationSettingFragment = MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when an entry lacks __typename.
      return GetNotificationsSettingsQuery.AllNotificationsSetting(
        __typename = __typename!!,
        memberNotificationSettingFragment = _memberNotificationSettingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsQuery.AllNotificationsSetting,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment.toJson(writer, customScalarAdapters, value.memberNotificationSettingFragment)
    }
  }

  object Me : Adapter<GetNotificationsSettingsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "allNotificationsSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsQuery.Me {
      // Both levels are nullable: the list may be absent or null, and it may also hold null
      // entries.
      var _allNotificationsSettings: List<GetNotificationsSettingsQuery.AllNotificationsSetting?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out. obj(true) buffers one entry, nullable() allows
          // that entry to be null, list() reads the array, and the outer nullable() allows a null
          // array. For example, [{...}, null] gives a two-item list whose second item is null.
          0 -> _allNotificationsSettings = AllNotificationsSetting.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsSettingsQuery.Me(
        allNotificationsSettings = _allNotificationsSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsQuery.Me,
    ) {
      writer.name("allNotificationsSettings")
      // Serialization uses the same chain, so null entries are written back as JSON nulls in their
      // original positions.
      AllNotificationsSetting.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allNotificationsSettings)
    }
  }
}

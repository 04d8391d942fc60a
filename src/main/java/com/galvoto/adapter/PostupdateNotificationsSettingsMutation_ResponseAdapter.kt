/*
 * Converts the notification-settings update result between JSON and Data. Data reads
 * "updateNotificationsSettings", a nullable array whose elements may themselves be null. Each
 * non-null element goes to UpdateNotificationsSetting, which captures "__typename", rewinds the
 * buffered element, and delegates the rest to
 * MemberNotificationSettingFragmentImpl_ResponseAdapter. toJson mirrors the same chain in the
 * opposite direction.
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
import com.galvoto.PostupdateNotificationsSettingsMutation
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.fragment.MemberNotificationSettingFragmentImpl_ResponseAdapter
import com.galvoto.type.MemberNotificationSettingInput

object PostupdateNotificationsSettingsMutation_ResponseAdapter {
  object Data : Adapter<PostupdateNotificationsSettingsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateNotificationsSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostupdateNotificationsSettingsMutation.Data {
      // Both the list and its elements are nullable. For example, [{...}, null] yields a two-item
      // list whose second item is null.
      var _updateNotificationsSettings: List<PostupdateNotificationsSettingsMutation.UpdateNotificationsSetting?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out. obj(true) buffers each element object, the first
          // nullable() admits null elements, list() reads a JSON array, and the outer nullable()
          // admits a null array. So null gives null, [] gives an empty list, and [null] gives a
          // one-item list holding null.
          0 -> _updateNotificationsSettings = UpdateNotificationsSetting.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostupdateNotificationsSettingsMutation.Data(
        updateNotificationsSettings = _updateNotificationsSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostupdateNotificationsSettingsMutation.Data,
    ) {
      writer.name("updateNotificationsSettings")
      UpdateNotificationsSetting.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.updateNotificationsSettings)
    }
  }

  object UpdateNotificationsSetting : Adapter<PostupdateNotificationsSettingsMutation.UpdateNotificationsSetting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostupdateNotificationsSettingsMutation.UpdateNotificationsSetting {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding moves back to the start of this buffered element, so the fragment adapter reads
      // the whole object, including keys the loop skipped.
      reader.rewind()
      val _memberNotificationSettingFragment = MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the element had no "__typename" key.
      return PostupdateNotificationsSettingsMutation.UpdateNotificationsSetting(
        __typename = __typename!!,
        memberNotificationSettingFragment = _memberNotificationSettingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostupdateNotificationsSettingsMutation.UpdateNotificationsSetting,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the same JSON object after "__typename"; obj() opens
      // and closes the object around this method.
      MemberNotificationSettingFragmentImpl_ResponseAdapter.MemberNotificationSettingFragment.toJson(writer, customScalarAdapters, value.memberNotificationSettingFragment)
    }
  }
}

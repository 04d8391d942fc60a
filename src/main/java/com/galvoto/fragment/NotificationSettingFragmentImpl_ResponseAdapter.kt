/*
 * Converts NotificationSettingFragment to and from JSON. The top-level adapter reads the string
 * and enum fields directly and hands each element of the setting array to the Setting adapter.
 * That adapter reads __typename, rewinds the buffered element, and lets
 * SettingFragmentImpl_ResponseAdapter read the same object again.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.NotificationSettingsGroup
import com.galvoto.type.adapter.NotificationSettingsGroup_ResponseAdapter

object NotificationSettingFragmentImpl_ResponseAdapter {
  object NotificationSettingFragment : Adapter<com.galvoto.fragment.NotificationSettingFragment> {
    /**
     * These positions are what selectName returns and what the when branches in fromJson match, so
     * their order matters.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "label",
      "notificationSettingsGroup",
      "setting"
    )

    /**
     * Absent keys leave their property null and unknown keys are skipped, so {} reads as an
     * instance with every field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.NotificationSettingFragment {
      var _description: String? = null
      var _label: String? = null
      var _notificationSettingsGroup: NotificationSettingsGroup? = null
      var _setting: List<com.galvoto.fragment.NotificationSettingFragment.Setting?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _notificationSettingsGroup = NotificationSettingsGroup_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so Setting.fromJson can rewind. The inner nullable()
          // allows null elements and the outer one allows a null list, so both [null] and null are
          // accepted.
          3 -> _setting = Setting.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.NotificationSettingFragment(
        description = _description,
        label = _label,
        notificationSettingsGroup = _notificationSettingsGroup,
        setting = _setting
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.NotificationSettingFragment,
    ) {
      // All four keys are always written, nulls included, in RESPONSE_NAMES order.
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("notificationSettingsGroup")
      NotificationSettingsGroup_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.notificationSettingsGroup)

      writer.name("setting")
      Setting.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.setting)
    }
  }

  object Setting : Adapter<com.galvoto.fragment.NotificationSettingFragment.Setting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.NotificationSettingFragment.Setting {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the first pass would leave the reader past the element's fields and
      // SettingFragment would have nothing left to read.
      reader.rewind()
      val _settingFragment = SettingFragmentImpl_ResponseAdapter.SettingFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.NotificationSettingFragment.Setting(
        __typename = __typename,
        settingFragment = _settingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.NotificationSettingFragment.Setting,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename, with no field name
      // of their own.
      SettingFragmentImpl_ResponseAdapter.SettingFragment.toJson(writer, customScalarAdapters, value.settingFragment)
    }
  }
}

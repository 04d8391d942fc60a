/*
 * Converts a setting's channel, enabled flag and label between JSON and SettingFragment. fromJson
 * collects the three fields in any order from the current object and then builds the value, and
 * toJson writes them back in list order. Only enabled is required: channel and label accept null,
 * while enabled is read with the non-null BooleanAdapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.Channel
import com.galvoto.type.adapter.Channel_ResponseAdapter

object SettingFragmentImpl_ResponseAdapter {
  object SettingFragment : Adapter<com.galvoto.fragment.SettingFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "channel",
      "enabled",
      "label"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SettingFragment {
      var _channel: Channel? = null
      var _enabled: Boolean? = null
      var _label: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects an actual boolean here, unlike the nullable adapters used for
          // the other two fields.
          1 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object has no enabled key, _enabled stays null and the !! throws a
      // NullPointerException, which fails the whole parse.
      return com.galvoto.fragment.SettingFragment(
        channel = _channel,
        enabled = _enabled!!,
        label = _label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SettingFragment,
    ) {
      writer.name("channel")
      // nullable() writes JSON null for a null channel instead of calling Channel_ResponseAdapter.
      Channel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.channel)

      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }
}

/*
 * Maps the GetNotificationsSettingsByAppQuery response. Data holds me, and Me holds
 * notificationsSettingsByApp, a list whose elements are each parsed by reading __typename,
 * rewinding and delegating to NotificationSettingFragmentImpl_ResponseAdapter. The list itself may
 * be null, but the adapter chain gives its elements no nullable wrapper. toJson walks the same
 * chain and writes each element as a flat object of __typename plus the fragment's fields.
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
import com.galvoto.GetNotificationsSettingsByAppQuery
import com.galvoto.fragment.NotificationSettingFragment
import com.galvoto.fragment.NotificationSettingFragmentImpl_ResponseAdapter

object GetNotificationsSettingsByAppQuery_ResponseAdapter {
  object Data : Adapter<GetNotificationsSettingsByAppQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsByAppQuery.Data {
      var _me: GetNotificationsSettingsByAppQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Me is read unbuffered because its adapter never rewinds; only the list elements need
          // buffering.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsSettingsByAppQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsByAppQuery.Data,
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Holds only the list of per-app settings and passes each element to NotificationsSettingsByApp.
   */
  object Me : Adapter<GetNotificationsSettingsByAppQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "notificationsSettingsByApp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsByAppQuery.Me {
      var _notificationsSettingsByApp: List<GetNotificationsSettingsByAppQuery.NotificationsSettingsByApp>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out. Each element is buffered with obj(true) so
          // it can be rewound, list() reads a JSON array of them, and nullable() lets the whole
          // array be null. For example, [] yields an empty list and null yields null, while the
          // elements themselves get no nullable() wrapper.
          0 -> _notificationsSettingsByApp = NotificationsSettingsByApp.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsSettingsByAppQuery.Me(
        notificationsSettingsByApp = _notificationsSettingsByApp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsByAppQuery.Me,
    ) {
      writer.name("notificationsSettingsByApp")
      NotificationsSettingsByApp.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.notificationsSettingsByApp)
    }
  }

  object NotificationsSettingsByApp : Adapter<GetNotificationsSettingsByAppQuery.NotificationsSettingsByApp> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsSettingsByAppQuery.NotificationsSettingsByApp {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each element is rewound separately, so the fragment adapter always starts at the top of
      // the current element, not of the whole list.
      reader.rewind()
      val _notificationSettingFragment = NotificationSettingFragmentImpl_ResponseAdapter.NotificationSettingFragment.fromJson(reader, customScalarAdapters)

      // __typename!! fails with NullPointerException for any element that lacks __typename, which
      // aborts parsing of the whole list.
      return GetNotificationsSettingsByAppQuery.NotificationsSettingsByApp(
        __typename = __typename!!,
        notificationSettingFragment = _notificationSettingFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsSettingsByAppQuery.NotificationsSettingsByApp,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields join the element object that
      // obj(true) opened.
      NotificationSettingFragmentImpl_ResponseAdapter.NotificationSettingFragment.toJson(writer, customScalarAdapters, value.notificationSettingFragment)
    }
  }
}

/*
 * Converts the GetNotificationsQuery response between JSON and the generated model by descending
 * me, then notificationCenter, then notifications, with one adapter per level. Every level is
 * nullable, so a JSON null at any level stops the chain with a null field. The first two levels
 * are read straight from the stream through unbuffered obj(). Notifications is buffered with
 * obj(true) because its adapter reads __typename, rewinds and passes the object to
 * PageNotificationFragmentImpl_ResponseAdapter. toJson mirrors the same path outward.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetNotificationsQuery
import com.galvoto.fragment.PageNotificationFragment
import com.galvoto.fragment.PageNotificationFragmentImpl_ResponseAdapter

object GetNotificationsQuery_ResponseAdapter {
  object Data : Adapter<GetNotificationsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsQuery.Data {
      var _me: GetNotificationsQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered, because Me reads its fields once in order and never rewinds, so no copy of
          // the object is needed.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsQuery.Data,
    ) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  /**
   * Middle level of the chain: it holds only notificationCenter and forwards that field to the
   * next adapter.
   */
  object Me : Adapter<GetNotificationsQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "notificationCenter"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsQuery.Me {
      var _notificationCenter: GetNotificationsQuery.NotificationCenter? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null notificationCenter leaves the field null, and no deeper adapter
          // runs.
          0 -> _notificationCenter = NotificationCenter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsQuery.Me(
        notificationCenter = _notificationCenter
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsQuery.Me,
    ) {
      writer.name("notificationCenter")
      NotificationCenter.obj().nullable().toJson(writer, customScalarAdapters, value.notificationCenter)
    }
  }

  object NotificationCenter : Adapter<GetNotificationsQuery.NotificationCenter> {
    val RESPONSE_NAMES: List<String> = listOf(
      "notifications"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsQuery.NotificationCenter {
      var _notifications: GetNotificationsQuery.Notifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered here, unlike the levels above, because Notifications.fromJson calls
          // reader.rewind on this object.
          0 -> _notifications = Notifications.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNotificationsQuery.NotificationCenter(
        notifications = _notifications
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsQuery.NotificationCenter,
    ) {
      writer.name("notifications")
      Notifications.obj(true).nullable().toJson(writer, customScalarAdapters, value.notifications)
    }
  }

  /**
   * Leaf adapter that reads __typename itself and leaves every other field of the object to the
   * page notification fragment.
   */
  object Notifications : Adapter<GetNotificationsQuery.Notifications> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationsQuery.Notifications {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets the fragment adapter parse the whole notifications object from its start,
      // including the __typename that was just consumed.
      reader.rewind()
      val _pageNotificationFragment = PageNotificationFragmentImpl_ResponseAdapter.PageNotificationFragment.fromJson(reader, customScalarAdapters)

      // Fails with NullPointerException if the notifications object came without __typename.
      return GetNotificationsQuery.Notifications(
        __typename = __typename!!,
        pageNotificationFragment = _pageNotificationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetNotificationsQuery.Notifications,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object as __typename, so the written JSON has the
      // flat shape that fromJson expects.
      PageNotificationFragmentImpl_ResponseAdapter.PageNotificationFragment.toJson(writer, customScalarAdapters, value.pageNotificationFragment)
    }
  }
}

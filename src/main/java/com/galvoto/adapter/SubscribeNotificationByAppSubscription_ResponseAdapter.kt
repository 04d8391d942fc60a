/*
 * Converts the subscription's notification payloads between JSON and Data. Data reads the nullable
 * "notificationByApp" object and hands it to NotificationByApp. NotificationByApp reads
 * "__typename", rewinds the buffered object, and lets NotificationFragmentImpl_ResponseAdapter
 * parse the notification fields from the same object. Writing follows the same path: typename
 * first, then the fragment's fields into that object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SubscribeNotificationByAppSubscription
import com.galvoto.fragment.NotificationFragment
import com.galvoto.fragment.NotificationFragmentImpl_ResponseAdapter
import com.galvoto.type.App

object SubscribeNotificationByAppSubscription_ResponseAdapter {
  object Data : Adapter<SubscribeNotificationByAppSubscription.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "notificationByApp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeNotificationByAppSubscription.Data {
      // Stays null when the key is missing or its value is JSON null.
      var _notificationByApp: SubscribeNotificationByAppSubscription.NotificationByApp? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the rewind in NotificationByApp can replay it.
          // nullable() accepts a JSON null.
          0 -> _notificationByApp = NotificationByApp.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscribeNotificationByAppSubscription.Data(
        notificationByApp = _notificationByApp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscribeNotificationByAppSubscription.Data,
    ) {
      writer.name("notificationByApp")
      NotificationByApp.obj(true).nullable().toJson(writer, customScalarAdapters, value.notificationByApp)
    }
  }

  object NotificationByApp : Adapter<SubscribeNotificationByAppSubscription.NotificationByApp> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeNotificationByAppSubscription.NotificationByApp {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding resets the reader to the start of the buffered object. The fragment therefore
      // reads every key, not just what follows "__typename".
      reader.rewind()
      val _notificationFragment = NotificationFragmentImpl_ResponseAdapter.NotificationFragment.fromJson(reader, customScalarAdapters)

      // The !! throws when the payload object lacks "__typename".
      return SubscribeNotificationByAppSubscription.NotificationByApp(
        __typename = __typename!!,
        notificationFragment = _notificationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubscribeNotificationByAppSubscription.NotificationByApp,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adds its fields to the object already opened by obj(), so no nested object
      // appears in the output.
      NotificationFragmentImpl_ResponseAdapter.NotificationFragment.toJson(writer, customScalarAdapters, value.notificationFragment)
    }
  }
}

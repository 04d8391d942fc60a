/*
 * Turns the JSON response of SetEnabledInventoryProfileNotificationsMutation into its Data object
 * and back. Data reads the nullable field setEnabledInventoryTypesProfileNotifications and hands
 * its object to the nested SetEnabledInventoryTypesProfileNotifications adapter, wrapped by
 * obj(true) and nullable(). That nested adapter takes __typename, rewinds, and lets
 * ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter parse the same object again,
 * so its result pairs the type name with the parsed fragment. Writing mirrors this: the nested
 * adapter emits __typename and then the fragment's fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetEnabledInventoryProfileNotificationsMutation
import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter

object SetEnabledInventoryProfileNotificationsMutation_ResponseAdapter {
    object Data : Adapter<SetEnabledInventoryProfileNotificationsMutation.Data> {
        /**
         * The JSON key (setEnabledInventoryTypes...) differs from the mutation's class name
         * (SetEnabledInventory...). This string, not the class name, must match the key in the
         * JSON.
         */
        val RESPONSE_NAMES = listOf("setEnabledInventoryTypesProfileNotifications")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SetEnabledInventoryProfileNotificationsMutation.Data {
            var _setEnabledInventoryTypesProfileNotifications:
                    SetEnabledInventoryProfileNotificationsMutation.SetEnabledInventoryTypesProfileNotifications?
                    = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object, which the rewind in the nested adapter needs.
                    // nullable() turns a JSON null into a null field instead of passing it to the
                    // nested adapter.
                    0 -> _setEnabledInventoryTypesProfileNotifications =
                            SetEnabledInventoryTypesProfileNotifications.obj(true).nullable().fromJson(reader,
                                customScalarAdapters)
                    else -> break
                }
            }
            // An absent key leaves the field null, just as a JSON null does.
            return SetEnabledInventoryProfileNotificationsMutation.Data(
                setEnabledInventoryTypesProfileNotifications =
                        _setEnabledInventoryTypesProfileNotifications
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SetEnabledInventoryProfileNotificationsMutation.Data,
        ) {
            writer.name("setEnabledInventoryTypesProfileNotifications")
            SetEnabledInventoryTypesProfileNotifications.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.setEnabledInventoryTypesProfileNotifications)
        }
    }

    object SetEnabledInventoryTypesProfileNotifications :
            Adapter<SetEnabledInventoryProfileNotificationsMutation.SetEnabledInventoryTypesProfileNotifications> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SetEnabledInventoryProfileNotificationsMutation.SetEnabledInventoryTypesProfileNotifications {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val profileFollowingNotificationsSettingsFragment_ListenerNotificationsSettingsNode =
                    ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment.fromJson(reader,
                    customScalarAdapters)
            // !! throws NullPointerException if the object had no __typename key, and by this
            // point the fragment adapter has already run.
            return SetEnabledInventoryProfileNotificationsMutation.SetEnabledInventoryTypesProfileNotifications(
                __typename = __typename!!,
                profileFollowingNotificationsSettingsFragment =
                        profileFollowingNotificationsSettingsFragment_ListenerNotificationsSettingsNode
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SetEnabledInventoryProfileNotificationsMutation.SetEnabledInventoryTypesProfileNotifications,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename in the same object, and obj opens and closes
            // that object around this call.
            ProfileFollowingNotificationsSettingsFragmentImpl_ResponseAdapter.ProfileFollowingNotificationsSettingsFragment.toJson(writer,
                    customScalarAdapters,
                    value.profileFollowingNotificationsSettingsFragment)
        }
    }
}

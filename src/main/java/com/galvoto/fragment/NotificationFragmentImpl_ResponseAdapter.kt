/*
 * Converts notification data between GraphQL JSON and Kotlin objects using one Apollo adapter per
 * nesting level. The notification adapter hands its sender field to Sender, and Sender hands its
 * avatar to Avatar, which passes the same JSON on to the artwork fragment adapter. Each fromJson
 * collects fields into local variables in whatever order the reader yields them, then builds the
 * immutable object once the loop ends. Each toJson writes the fields back in a fixed order, and
 * the same CustomScalarAdapters is passed through every call.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.Action
import com.galvoto.type.BadgeType
import com.galvoto.type.NotificationGroup
import com.galvoto.type.adapter.Action_ResponseAdapter
import com.galvoto.type.adapter.BadgeType_ResponseAdapter
import com.galvoto.type.adapter.NotificationGroup_ResponseAdapter
import java.util.Date

object NotificationFragmentImpl_ResponseAdapter {
  /**
   * Of the nine fields, only consumed is required; every other one may be absent or null.
   */
  object NotificationFragment : Adapter<com.galvoto.fragment.NotificationFragment> {
    /**
     * Positions in this list are the indexes selectName returns and the when branches match on, so
     * adding, removing or reordering a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "action",
        "consumed",
        "created",
        "id",
        "itemId",
        "message",
        "notificationGroup",
        "sender",
        "v2Id"
    )

    /**
     * For {"consumed": false, "id": "7"}, selectName yields 1 and then 3, so _consumed becomes
     * false, _id becomes "7", and the other seven variables stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.NotificationFragment {
      var _action: Action? = null
      var _consumed: Boolean? = null
      var _created: Date? = null
      var _id: String? = null
      var _itemId: String? = null
      var _message: String? = null
      var _notificationGroup: NotificationGroup? = null
      var _sender: com.galvoto.fragment.NotificationFragment.Sender? = null
      var _v2Id: Long? = null
      // The loop stops on the first selectName result that is not one of the indexes 0 to 8.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = Action_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _consumed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so customScalarAdapters must have an adapter registered for
          // com.galvoto.type.Date.type.
          2 -> _created =
              customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable()
                  .fromJson(reader, customScalarAdapters)
          3 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _notificationGroup =
              NotificationGroup_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The nullable() wrapper turns a JSON null into a null sender without calling
          // Sender.fromJson, while obj() handles the sender's opening and closing braces.
          7 -> _sender =
              Sender.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _v2Id = LongAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the consumed key never appeared, _consumed is still null here and the !! throws a
      // NullPointerException.
      return com.galvoto.fragment.NotificationFragment(
        action = _action,
        consumed = _consumed!!,
        created = _created,
        id = _id,
        itemId = _itemId,
        message = _message,
        notificationGroup = _notificationGroup,
        sender = _sender,
        v2Id = _v2Id
      )
    }

    /**
     * Writes only names and values, so the caller must already have opened the enclosing object.
     * Every key is written even when its value is null, so the output always holds all nine names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.NotificationFragment
    ) {
      writer.name("action")
      Action_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.action)
      writer.name("consumed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.consumed)
      writer.name("created")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer,
          customScalarAdapters, value.created)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("notificationGroup")
      NotificationGroup_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.notificationGroup)
      writer.name("sender")
      Sender.obj().nullable().toJson(writer, customScalarAdapters,
          value.sender)
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
    }
  }

  /**
   * All seven fields are optional, so a sender object with no recognised keys decodes to an
   * instance whose properties are all null.
   */
  object Sender : Adapter<com.galvoto.fragment.NotificationFragment.Sender> {
    val RESPONSE_NAMES: List<String> = listOf(
        "v2Id",
        "avatar",
        "displayName",
        "username",
        "location",
        "bio",
        "badges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.NotificationFragment.Sender {
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.NotificationFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      var _badges: List<BadgeType?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _v2Id = LongAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the avatar object before Avatar.fromJson reads it, which is what
          // lets that method rewind and read the same fields twice.
          1 -> _avatar = Avatar.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The inner nullable() allows null entries and the outer one allows a null list:
          // "badges": null gives null, and a two-element array whose second entry is null gives a
          // list with null at index 1.
          6 -> _badges =
              BadgeType_ResponseAdapter.nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.NotificationFragment.Sender(
        v2Id = _v2Id,
        avatar = _avatar,
        displayName = _displayName,
        username = _username,
        location = _location,
        bio = _bio,
        badges = _badges
      )
    }

    /**
     * Writes fields in the order of RESPONSE_NAMES; the surrounding braces come from the obj()
     * wrapper that NotificationFragment uses.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.NotificationFragment.Sender
    ) {
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
      writer.name("avatar")
      Avatar.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.avatar)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("bio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
      writer.name("badges")
      BadgeType_ResponseAdapter.nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.badges)
    }
  }

  /**
   * Reads the avatar in two passes over one buffered object: first for __typename, then through
   * the artwork fragment adapter.
   */
  object Avatar : Adapter<com.galvoto.fragment.NotificationFragment.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.NotificationFragment.Avatar {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the object so the artwork fragment adapter sees
      // every field, including those the loop already passed. This relies on the buffering set up
      // by obj(true) in Sender.
      reader.rewind()
      val _fragment_artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required, so an avatar object without that key makes the !! throw.
      return com.galvoto.fragment.NotificationFragment.Avatar(
        __typename = __typename!!,
        artworkFragment = _fragment_artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.NotificationFragment.Avatar
    ) {
      // Writes __typename and then lets the artwork fragment adapter add its own fields to the
      // same object, matching the two-pass read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters,
          value.artworkFragment)
    }
  }
}

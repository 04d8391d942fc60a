/*
 * Converts SimpleProfileFragment to and from JSON. fromJson accepts eight keys in whatever order
 * they arrive, puts each into its own nullable local, and builds the value once the object ends,
 * so any key that never appears stays null. The avatar key is a nested object handled by the
 * Avatar adapter, which reads __typename, rewinds and hands the object to the ArtworkFragment
 * adapter. toJson writes every key back in RESPONSE_NAMES order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.BadgeType
import com.galvoto.type.adapter.BadgeType_ResponseAdapter

object SimpleProfileFragmentImpl_ResponseAdapter {
  object SimpleProfileFragment : Adapter<com.galvoto.fragment.SimpleProfileFragment> {
    /**
     * selectName returns each name's position in this list, so the list and the when branches in
     * fromJson must stay in the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId",
      "v2Id",
      "avatar",
      "displayName",
      "username",
      "location",
      "bio",
      "badges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SimpleProfileFragment {
      var _memberId: String? = null
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.SimpleProfileFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      var _badges: List<BadgeType>? = null

      // Keys not in the list are skipped. For example, an object with username and an unlisted
      // followers key sets only _username and leaves the other seven null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the avatar object so Avatar.fromJson can rewind inside it; a JSON
          // null avatar never reaches Avatar.
          2 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null list, while each entry of a present array is decoded by
          // BadgeType_ResponseAdapter with no nullable wrapper on the elements.
          7 -> _badges = BadgeType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.SimpleProfileFragment(
        memberId = _memberId,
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
     * Every field is written, with null values as JSON null, so output from parsed data always
     * carries all eight keys even if the input had fewer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SimpleProfileFragment,
    ) {
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)

      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)

      writer.name("avatar")
      Avatar.obj(true).nullable().toJson(writer, customScalarAdapters, value.avatar)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)

      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)

      writer.name("bio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)

      writer.name("badges")
      BadgeType_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.badges)
    }
  }

  /**
   * Treats __typename as optional: it is read with NullableStringAdapter and stored without !!, so
   * a missing __typename leaves it null instead of failing.
   */
  object Avatar : Adapter<com.galvoto.fragment.SimpleProfileFragment.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SimpleProfileFragment.Avatar {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds to the start of the avatar object so the ArtworkFragment adapter can read its own
      // fields from it.
      reader.rewind()
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SimpleProfileFragment.Avatar(
        __typename = __typename,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SimpleProfileFragment.Avatar,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The artwork fields follow __typename inside the object opened by obj(true) in the outer
      // adapter.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }
}

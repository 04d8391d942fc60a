/*
 * Parses and writes the collaborator profile fragment. Scalar fields use nullable adapters, badges
 * go through the BadgeType enum adapter, and the avatar is delegated to Avatar. Avatar reads a
 * required __typename, rewinds, and hands the same object to the image fragment's adapter. Writing
 * emits all six names in RESPONSE_NAMES order, with null for absent values.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.BadgeType
import com.galvoto.type.adapter.BadgeType_ResponseAdapter

object CollaboratorProfileFragmentImpl_ResponseAdapter {
  object CollaboratorProfileFragment : Adapter<com.galvoto.fragment.CollaboratorProfileFragment> {
    /**
     * The index of each name is its branch number in fromJson's when.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "v2Id",
      "displayName",
      "username",
      "location",
      "avatar",
      "badges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaboratorProfileFragment {
      var _v2Id: Long? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _avatar: com.galvoto.fragment.CollaboratorProfileFragment.Avatar? = null
      var _badges: List<BadgeType>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LongAdapter alone takes no null. The nullable() wrapper is what lets a JSON null give
          // a null v2Id.
          0 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the avatar object so Avatar.fromJson can rewind over it. nullable()
          // lets the avatar field itself be null.
          4 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Only the list is wrapped in nullable(), so the field may be null but each array entry
          // goes straight to BadgeType_ResponseAdapter, matching the non-null List<BadgeType>.
          5 -> _badges = BadgeType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.CollaboratorProfileFragment(
        v2Id = _v2Id,
        displayName = _displayName,
        username = _username,
        location = _location,
        avatar = _avatar,
        badges = _badges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaboratorProfileFragment,
    ) {
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)

      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)

      writer.name("avatar")
      Avatar.obj(true).nullable().toJson(writer, customScalarAdapters, value.avatar)

      writer.name("badges")
      BadgeType_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.badges)
    }
  }

  /**
   * Unlike the nested adapters in the track fragment, this one treats __typename as required.
   */
  object Avatar : Adapter<com.galvoto.fragment.CollaboratorProfileFragment.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CollaboratorProfileFragment.Avatar {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, so __typename is read as a required
          // string.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding the buffered avatar object lets ImageFragment's adapter read from its first
      // field again.
      reader.rewind()
      val _imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader, customScalarAdapters)

      // If the object had no __typename field, the variable stays null and __typename!! throws a
      // NullPointerException.
      return com.galvoto.fragment.CollaboratorProfileFragment.Avatar(
        __typename = __typename!!,
        imageFragment = _imageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CollaboratorProfileFragment.Avatar,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the image fields into the same object after __typename, with no extra nesting.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters, value.imageFragment)
    }
  }
}

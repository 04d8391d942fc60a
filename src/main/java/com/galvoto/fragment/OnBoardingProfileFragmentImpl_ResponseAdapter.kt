/*
 * Converts the onboarding profile fragment between Apollo JSON streams and its Kotlin data class,
 * with one adapter object per nested object. Reading walks an object's fields by their index in
 * RESPONSE_NAMES, stores each in a local, and then builds the class. Writing emits the same names
 * in the same order. Nested objects go through the Avatar and Activities adapters via obj(), and
 * Avatar also hands the same JSON object to the artwork fragment adapter, so its reader must be
 * rewindable.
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

object OnBoardingProfileFragmentImpl_ResponseAdapter {
  object OnBoardingProfileFragment : Adapter<com.galvoto.fragment.OnBoardingProfileFragment> {
    /**
     * Every field starts as null and stays null if its name never appears, so a missing key and an
     * explicit JSON null give the same result here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingProfileFragment {
      var _memberId: String? = null
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.OnBoardingProfileFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      var _badges: List<BadgeType?>? = null
      var _activities: com.galvoto.fragment.OnBoardingProfileFragment.Activities? = null
      while (true) {
        // The index returned is the name's position in RESPONSE_NAMES, so reordering that list
        // without renumbering these branches would put values into the wrong fields; any other
        // result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered object, which the rewind in Avatar.fromJson relies on.
          2 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null, so an array such as [null, X] keeps its
          // null entry instead of failing.
          7 -> _badges = BadgeType_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _activities = Activities.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.OnBoardingProfileFragment(
        _memberId,
        _v2Id,
        _avatar,
        _displayName,
        _username,
        _location,
        _bio,
        _badges,
        _activities
      )
    }

    /**
     * Only field names and values are written here; opening and closing the surrounding object is
     * left to the caller or an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingProfileFragment) {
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
      BadgeType_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.badges)

      writer.name("activities")
      Activities.obj().nullable().toJson(writer, customScalarAdapters, value.activities)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "memberId",
      "v2Id",
      "avatar",
      "displayName",
      "username",
      "location",
      "bio",
      "badges",
      "activities",
    )
  }

  object Avatar : Adapter<com.galvoto.fragment.OnBoardingProfileFragment.Avatar> {
    /**
     * Reads the object twice: first for __typename, then, after the rewind, for the artwork
     * fragment's own fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingProfileFragment.Avatar {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same object is read again for the artwork fragment fields
      reader.rewind()
      val artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.OnBoardingProfileFragment.Avatar(
        __typename = __typename!!,
        artworkFragment = artworkFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingProfileFragment.Avatar) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written first, so the artwork fields land directly in the avatar object beside
      // __typename, which matches how fromJson reads them back from that same object.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }

  object Activities : Adapter<com.galvoto.fragment.OnBoardingProfileFragment.Activities> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.OnBoardingProfileFragment.Activities {
      var _play: Long? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _play = LongAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.OnBoardingProfileFragment.Activities(
        _play!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.OnBoardingProfileFragment.Activities) {
      writer.name("play")
      LongAdapter.toJson(writer, customScalarAdapters, value.play)

    }

    val RESPONSE_NAMES: List<String> = listOf(
      "play",
    )
  }
}

/*
 * Converts between JSON and ProfileDetailsFragment in both directions, one field at a time. The
 * top-level adapter matches each response key by its position in RESPONSE_NAMES, reads scalars
 * with the library's built-in adapters and hands each nested object to one of the six wrapper
 * adapters below. Each wrapper first scans its object for __typename, then rewinds and lets the
 * matching fragment adapter read the same object again from its start; obj(true) buffers that
 * object so the rewind can happen. Writing mirrors this: fields go out in a fixed order, and each
 * wrapper writes __typename before the fragment's own fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.AchievementType
import com.galvoto.type.BadgeType
import com.galvoto.type.adapter.AchievementType_ResponseAdapter
import com.galvoto.type.adapter.BadgeType_ResponseAdapter

/**
 * Inside this object, short names such as Avatar resolve to the sibling adapter objects and not to
 * the data classes of the same name, which are always written fully qualified.
 */
object ProfileDetailsFragmentImpl_ResponseAdapter {
  /**
   * Shares its name with the data class it builds, so every reference to that data type here uses
   * the full package path.
   */
  object ProfileDetailsFragment : Adapter<com.galvoto.fragment.ProfileDetailsFragment> {
    /**
     * Order matters: selectName returns a key's index in this list, and the when branches in
     * fromJson are numbered to match. Inserting or moving a name means renumbering those branches;
     * for example "bio" is index 6 and lands in _bio.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId",
      "v2Id",
      "avatar",
      "displayName",
      "username",
      "location",
      "bio",
      "badges",
      "socialLinks",
      "activities",
      "achievements",
      "socialInteractions",
      "profileSocialStats",
      "profileInventoryStats",
      "urls"
    )

    /**
     * Accepts the keys in any order and holds each value in a local until the loop ends, then
     * builds the data class in one step. A key that never appears leaves its local null, and a key
     * that appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment {
      var _memberId: String? = null
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.ProfileDetailsFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      var _badges: List<BadgeType>? = null
      var _socialLinks: List<com.galvoto.fragment.ProfileDetailsFragment.SocialLink?>? = null
      var _activities: com.galvoto.fragment.ProfileDetailsFragment.Activities? = null
      var _achievements: List<AchievementType>? = null
      var _socialInteractions: Any? = null
      var _profileSocialStats: com.galvoto.fragment.ProfileDetailsFragment.ProfileSocialStats? = null
      var _profileInventoryStats: com.galvoto.fragment.ProfileDetailsFragment.ProfileInventoryStats? = null
      var _urls: com.galvoto.fragment.ProfileDetailsFragment.Urls? = null

      // Runs until selectName reports no further name from RESPONSE_NAMES; the break in the else
      // branch is the loop's only normal exit.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The built-in Long adapter is wrapped in nullable(), so a JSON null yields null.
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the avatar object so that Avatar.fromJson can rewind inside it, and
          // nullable() turns a JSON null into a null avatar without calling that adapter.
          2 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null; its elements go straight to
          // BadgeType_ResponseAdapter with no nullable() wrapper.
          7 -> _badges = BadgeType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // Wrappers apply from the inside out: each element is a buffered SocialLink object that
          // may be null, and the whole list may be null. So [null, {...}] yields a two-element
          // list whose first entry is null.
          8 -> _socialLinks = SocialLink.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _achievements = AchievementType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // socialInteractions stays untyped: NullableAnyAdapter takes whatever JSON value is
          // present, nested objects and arrays included, as an Any?.
          11 -> _socialInteractions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> _profileSocialStats = ProfileSocialStats.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> _profileInventoryStats = ProfileInventoryStats.obj(true).nullable().fromJson(reader, customScalarAdapters)
          14 -> _urls = Urls.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No step checks that any key was present, so a response with none of the fifteen keys still
      // yields an instance whose properties are all null.
      return com.galvoto.fragment.ProfileDetailsFragment(
        memberId = _memberId,
        v2Id = _v2Id,
        avatar = _avatar,
        displayName = _displayName,
        username = _username,
        location = _location,
        bio = _bio,
        badges = _badges,
        socialLinks = _socialLinks,
        activities = _activities,
        achievements = _achievements,
        socialInteractions = _socialInteractions,
        profileSocialStats = _profileSocialStats,
        profileInventoryStats = _profileInventoryStats,
        urls = _urls
      )
    }

    /**
     * Writes all fifteen names in RESPONSE_NAMES order, each followed by its value, and writes a
     * null property as JSON null rather than leaving it out. No beginObject or endObject call
     * appears here, so the caller must already have an object open on the writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment,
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

      writer.name("socialLinks")
      // Uses the same wrapper chain as reading, so a null element is written as null inside the
      // array.
      SocialLink.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.socialLinks)

      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)

      writer.name("achievements")
      AchievementType_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.achievements)

      writer.name("socialInteractions")
      // Writes back through the same untyped adapter that read the value.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)

      writer.name("profileSocialStats")
      ProfileSocialStats.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileSocialStats)

      writer.name("profileInventoryStats")
      ProfileInventoryStats.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileInventoryStats)

      writer.name("urls")
      Urls.obj(true).nullable().toJson(writer, customScalarAdapters, value.urls)
    }
  }

  /**
   * Reads an avatar object twice: once for its __typename, then again from the start through
   * ArtworkFragment's adapter.
   */
  object Avatar : Adapter<com.galvoto.fragment.ProfileDetailsFragment.Avatar> {
    /**
     * Only __typename is matched in this pass, and no other key's value is kept by this adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.Avatar {
      var __typename: String? = null

      // If the object has no __typename the local stays null, which the data class allows.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of this object. This works only because the caller
      // wrapped this adapter in obj(true), which buffers the object.
      reader.rewind()
      // The fragment result is required by the data class and is stored as returned.
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.Avatar(
        __typename = __typename,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.Avatar,
    ) {
      // Writes __typename first, then lets ArtworkFragment's adapter add its fields to the same
      // object, which the obj() wrapper opens and closes around both.
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  /**
   * Uses the same two-pass read as Avatar, but for one entry of the socialLinks array; it runs
   * once for each non-null element.
   */
  object SocialLink : Adapter<com.galvoto.fragment.ProfileDetailsFragment.SocialLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.SocialLink {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Relies on the obj(true) in the socialLinks wrapper chain for the buffering this rewind
      // needs.
      reader.rewind()
      val _socialLinkFragment = SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.SocialLink(
        __typename = __typename,
        socialLinkFragment = _socialLinkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.SocialLink,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The link fragment's fields follow __typename inside the same element object.
      SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.toJson(writer, customScalarAdapters, value.socialLinkFragment)
    }
  }

  /**
   * Wraps ActivitiesFragment with the same typename pass, rewind and fragment pass as Avatar.
   */
  object Activities : Adapter<com.galvoto.fragment.ProfileDetailsFragment.Activities> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.Activities {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered activities object so the fragment adapter sees
      // every key.
      reader.rewind()
      val _activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.Activities(
        __typename = __typename,
        activitiesFragment = _activitiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.Activities,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields share the object that holds __typename.
      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer, customScalarAdapters, value.activitiesFragment)
    }
  }

  /**
   * Wraps ProfileSocialStatsFragment and reads it the same way as the other wrappers.
   */
  object ProfileSocialStats : Adapter<com.galvoto.fragment.ProfileDetailsFragment.ProfileSocialStats> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.ProfileSocialStats {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The buffer comes from obj(true) at the profileSocialStats key in the top-level adapter.
      reader.rewind()
      val _profileSocialStatsFragment = ProfileSocialStatsFragmentImpl_ResponseAdapter.ProfileSocialStatsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.ProfileSocialStats(
        __typename = __typename,
        profileSocialStatsFragment = _profileSocialStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.ProfileSocialStats,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileSocialStatsFragmentImpl_ResponseAdapter.ProfileSocialStatsFragment.toJson(writer, customScalarAdapters, value.profileSocialStatsFragment)
    }
  }

  /**
   * Wraps ProfileInventoryStatsFragment and reads it in the same two passes.
   */
  object ProfileInventoryStats : Adapter<com.galvoto.fragment.ProfileDetailsFragment.ProfileInventoryStats> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.ProfileInventoryStats {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffering from obj(true) at the profileInventoryStats key.
      reader.rewind()
      val _profileInventoryStatsFragment = ProfileInventoryStatsFragmentImpl_ResponseAdapter.ProfileInventoryStatsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.ProfileInventoryStats(
        __typename = __typename,
        profileInventoryStatsFragment = _profileInventoryStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.ProfileInventoryStats,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileInventoryStatsFragmentImpl_ResponseAdapter.ProfileInventoryStatsFragment.toJson(writer, customScalarAdapters, value.profileInventoryStatsFragment)
    }
  }

  /**
   * Wraps MemberUrlsFragment. Only this adapter, not ProfileFragment's, reads a urls key.
   */
  object Urls : Adapter<com.galvoto.fragment.ProfileDetailsFragment.Urls> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileDetailsFragment.Urls {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered urls object so MemberUrlsFragment's adapter reads it from its first
      // key.
      reader.rewind()
      val _memberUrlsFragment = MemberUrlsFragmentImpl_ResponseAdapter.MemberUrlsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileDetailsFragment.Urls(
        __typename = __typename,
        memberUrlsFragment = _memberUrlsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileDetailsFragment.Urls,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The URL fragment writes its fields after __typename into the same object.
      MemberUrlsFragmentImpl_ResponseAdapter.MemberUrlsFragment.toJson(writer, customScalarAdapters, value.memberUrlsFragment)
    }
  }
}

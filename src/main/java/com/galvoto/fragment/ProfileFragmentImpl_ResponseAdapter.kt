/*
 * Converts ProfileFragment to and from JSON with the same scheme as the details adapter, but over
 * thirteen keys and five wrapper adapters. The top-level fromJson matches keys by their index in
 * RESPONSE_NAMES and collects values in locals. Nested objects are buffered by obj(true), so each
 * wrapper can read __typename, rewind and pass the same object to its fragment adapter. toJson
 * writes every key in list order and lets each wrapper write __typename before the fragment's
 * fields.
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
import com.galvoto.type.BadgeType
import com.galvoto.type.adapter.BadgeType_ResponseAdapter

/**
 * Short names such as Avatar inside this object refer to the sibling adapters, so the data classes
 * are always named in full.
 */
object ProfileFragmentImpl_ResponseAdapter {
  /**
   * Named like the data class it produces, hence the fully qualified return and value types.
   */
  object ProfileFragment : Adapter<com.galvoto.fragment.ProfileFragment> {
    /**
     * The when branches in fromJson depend on these positions. Here "socialInteractions" is index
     * 9 and "activities" is 10, the reverse of ProfileDetailsFragmentImpl_ResponseAdapter, where
     * activities is 9 and socialInteractions is 11, so branches cannot be copied between the two
     * unchanged.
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
      "socialInteractions",
      "activities",
      "profileSocialStats",
      "profileInventoryStats"
    )

    /**
     * Keys may come in any order; each value waits in a local, an absent key leaves null and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment {
      var _memberId: String? = null
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.ProfileFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      var _badges: List<BadgeType>? = null
      var _socialLinks: List<com.galvoto.fragment.ProfileFragment.SocialLink?>? = null
      var _socialInteractions: Any? = null
      var _activities: com.galvoto.fragment.ProfileFragment.Activities? = null
      var _profileSocialStats: com.galvoto.fragment.ProfileFragment.ProfileSocialStats? = null
      var _profileInventoryStats: com.galvoto.fragment.ProfileFragment.ProfileInventoryStats? = null

      // The else branch ends the loop once selectName finds no further name from the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as a null v2Id.
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the avatar object, which Avatar.fromJson needs for its rewind; a
          // JSON null skips that adapter.
          2 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, but its entries go straight to BadgeType_ResponseAdapter with no
          // nullable() wrapper.
          7 -> _badges = BadgeType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // Read inside out: each element is a nullable, buffered SocialLink object, and the whole
          // list is nullable. For example [{...}, null] becomes a two-entry list ending in null.
          8 -> _socialLinks = SocialLink.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Keeps the value untyped, so whatever JSON sits under socialInteractions, arrays and
          // objects included, ends up in an Any?.
          9 -> _socialInteractions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _profileSocialStats = ProfileSocialStats.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _profileInventoryStats = ProfileInventoryStats.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No presence check is made, so an empty object still yields an instance with all thirteen
      // properties null.
      return com.galvoto.fragment.ProfileFragment(
        memberId = _memberId,
        v2Id = _v2Id,
        avatar = _avatar,
        displayName = _displayName,
        username = _username,
        location = _location,
        bio = _bio,
        badges = _badges,
        socialLinks = _socialLinks,
        socialInteractions = _socialInteractions,
        activities = _activities,
        profileSocialStats = _profileSocialStats,
        profileInventoryStats = _profileInventoryStats
      )
    }

    /**
     * Emits every name in list order and writes nulls as JSON null instead of skipping the key.
     * The object around these fields is not opened here, so the caller must have begun one on the
     * writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment,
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
      // Mirrors the read chain, so null entries stay null inside the written array.
      SocialLink.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.socialLinks)

      writer.name("socialInteractions")
      // Written back through the same untyped adapter that read it.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)

      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)

      writer.name("profileSocialStats")
      ProfileSocialStats.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileSocialStats)

      writer.name("profileInventoryStats")
      ProfileInventoryStats.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileInventoryStats)
    }
  }

  /**
   * Reads the avatar object twice: a first pass for __typename, then a full pass by
   * ArtworkFragment's adapter after a rewind.
   */
  object Avatar : Adapter<com.galvoto.fragment.ProfileFragment.Avatar> {
    /**
     * Only __typename is matched in this pass; no other key's value is kept here.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment.Avatar {
      // Stays null when the object carries no __typename.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of this object. This depends on the obj(true) wrapper at
      // the avatar key, which buffered it.
      reader.rewind()
      // The result is required by the data class and is passed on as returned.
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileFragment.Avatar(
        __typename = __typename,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment.Avatar,
    ) {
      // Writes __typename, then ArtworkFragment's fields into the same object, which the obj()
      // wrapper opens and closes.
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  /**
   * Runs once for each non-null socialLinks entry, with the same two passes as Avatar.
   */
  object SocialLink : Adapter<com.galvoto.fragment.ProfileFragment.SocialLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment.SocialLink {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Possible only because the socialLinks wrapper chain buffers each element with obj(true).
      reader.rewind()
      val _socialLinkFragment = SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileFragment.SocialLink(
        __typename = __typename,
        socialLinkFragment = _socialLinkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment.SocialLink,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The link fragment's fields follow __typename inside the same element object.
      SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.toJson(writer, customScalarAdapters, value.socialLinkFragment)
    }
  }

  /**
   * Wraps ActivitiesFragment and reads it in the same two passes.
   */
  object Activities : Adapter<com.galvoto.fragment.ProfileFragment.Activities> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment.Activities {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered activities object before the fragment pass.
      reader.rewind()
      val _activitiesFragment = ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileFragment.Activities(
        __typename = __typename,
        activitiesFragment = _activitiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment.Activities,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer, customScalarAdapters, value.activitiesFragment)
    }
  }

  /**
   * Wraps ProfileSocialStatsFragment with the usual typename pass, rewind and fragment pass.
   */
  object ProfileSocialStats : Adapter<com.galvoto.fragment.ProfileFragment.ProfileSocialStats> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment.ProfileSocialStats {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Uses the buffering from obj(true) at the profileSocialStats key.
      reader.rewind()
      val _profileSocialStatsFragment = ProfileSocialStatsFragmentImpl_ResponseAdapter.ProfileSocialStatsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileFragment.ProfileSocialStats(
        __typename = __typename,
        profileSocialStatsFragment = _profileSocialStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment.ProfileSocialStats,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProfileSocialStatsFragmentImpl_ResponseAdapter.ProfileSocialStatsFragment.toJson(writer, customScalarAdapters, value.profileSocialStatsFragment)
    }
  }

  /**
   * Wraps ProfileInventoryStatsFragment the same way; it is the last of the five wrappers.
   */
  object ProfileInventoryStats : Adapter<com.galvoto.fragment.ProfileFragment.ProfileInventoryStats> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ProfileFragment.ProfileInventoryStats {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered object so the fragment adapter reads it from its first key.
      reader.rewind()
      val _profileInventoryStatsFragment = ProfileInventoryStatsFragmentImpl_ResponseAdapter.ProfileInventoryStatsFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ProfileFragment.ProfileInventoryStats(
        __typename = __typename,
        profileInventoryStatsFragment = _profileInventoryStatsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ProfileFragment.ProfileInventoryStats,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The inventory fragment writes its fields after __typename into the same object.
      ProfileInventoryStatsFragmentImpl_ResponseAdapter.ProfileInventoryStatsFragment.toJson(writer, customScalarAdapters, value.profileInventoryStatsFragment)
    }
  }
}

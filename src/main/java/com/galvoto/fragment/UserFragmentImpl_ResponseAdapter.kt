/*
 * Converts UserFragment and its nested Profile and Avatar between JSON and Kotlin objects, with
 * one adapter object for each level. Each fromJson collects keys into local variables, and any key
 * that is missing stays null, before it builds the model. Each toJson writes the same keys in a
 * fixed order. UserFragment delegates to Profile and Profile delegates to Avatar. Avatar rewinds
 * and passes the same JSON object on to the ArtworkFragment adapter, which is why both places that
 * use Avatar wrap it with obj(true).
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
import com.galvoto.type.PerformanceSociety
import com.galvoto.type.adapter.BadgeType_ResponseAdapter
import com.galvoto.type.adapter.PerformanceSociety_ResponseAdapter

object UserFragmentImpl_ResponseAdapter {
  /**
   * Inside this object, UserFragment and Profile refer to the nested adapter objects, so the model
   * classes are written with their full package path.
   */
  object UserFragment : Adapter<com.galvoto.fragment.UserFragment> {
    /**
     * The positions in this list must match the branch numbers in fromJson, because selectName
     * returns the index of the matched key. For example, reading {"profile": {...}, "id": "a"}
     * yields 2 and then 0, and v2Id stays null.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "v2Id",
      "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserFragment {
      var _id: String? = null
      var _v2Id: Long? = null
      var _profile: com.galvoto.fragment.UserFragment.Profile? = null

      // Keys may arrive in any order. Any result from selectName other than 0 to 2 ends the loop,
      // and the values collected so far are used as they are.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough here because the Profile adapter never
          // rewinds. Only its avatar field needs buffering.
          2 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.UserFragment(
        id = _id,
        v2Id = _v2Id,
        profile = _profile
      )
    }

    /**
     * Writes only keys and values; the enclosing braces come from whatever wraps this adapter,
     * such as obj(). A null field is written as an explicit JSON null by its nullable() adapter,
     * so the key is never left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserFragment,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)

      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Avatar : Adapter<com.galvoto.fragment.UserFragment.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserFragment.Avatar {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns the reader to the start of the current object so the ArtworkFragment
      // adapter can read its own fields from that object. This depends on the buffered reader that
      // Avatar.obj(true) supplies in the Profile adapter. If either the rewind or the buffering is
      // removed, the fragment adapter is handed an object that has already been consumed.
      reader.rewind()
      val _artworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.UserFragment.Avatar(
        __typename = __typename,
        artworkFragment = _artworkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserFragment.Avatar,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The artwork fields are written into the same JSON object as __typename rather than under a
      // nested key, which mirrors how fromJson reads them back.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }

  object Profile : Adapter<com.galvoto.fragment.UserFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "v2Id",
      "avatar",
      "displayName",
      "username",
      "location",
      "bio",
      "badges",
      "ipiNumber",
      "proSociety"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.UserFragment.Profile {
      var _v2Id: Long? = null
      var _avatar: com.galvoto.fragment.UserFragment.Avatar? = null
      var _displayName: String? = null
      var _username: String? = null
      var _location: String? = null
      var _bio: String? = null
      // Only the list as a whole is wrapped with nullable(). Each element goes through the
      // BadgeType adapter itself.
      var _badges: List<BadgeType>? = null
      var _ipiNumber: String? = null
      var _proSociety: PerformanceSociety? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because Avatar.fromJson rewinds to read its ArtworkFragment
          // from the same object.
          1 -> _avatar = Avatar.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _badges = BadgeType_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _ipiNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _proSociety = PerformanceSociety_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.UserFragment.Profile(
        v2Id = _v2Id,
        avatar = _avatar,
        displayName = _displayName,
        username = _username,
        location = _location,
        bio = _bio,
        badges = _badges,
        ipiNumber = _ipiNumber,
        proSociety = _proSociety
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.UserFragment.Profile,
    ) {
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

      writer.name("ipiNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ipiNumber)

      writer.name("proSociety")
      PerformanceSociety_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.proSociety)
    }
  }
}

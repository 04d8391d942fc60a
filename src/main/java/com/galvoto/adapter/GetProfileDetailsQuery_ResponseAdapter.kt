/*
 * Converts the profile response of GetProfileDetailsQuery between JSON and Kotlin objects. Data
 * reads the optional profile field and hands its object to Profile. Profile picks out __typename,
 * rewinds the buffered reader and lets ProfileDetailsFragmentImpl_ResponseAdapter parse the full
 * object a second time. On output, __typename and the fragment's fields land in the same JSON
 * object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetProfileDetailsQuery
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileDetailsFragmentImpl_ResponseAdapter

object GetProfileDetailsQuery_ResponseAdapter {
  object Data : Adapter<GetProfileDetailsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileDetailsQuery.Data {
      var _profile: GetProfileDetailsQuery.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the profile object in memory, and the rewind in Profile.fromJson
          // depends on that buffer. An absent key or a JSON null yields profile = null.
          0 -> _profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetProfileDetailsQuery.Data(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProfileDetailsQuery.Data,
    ) {
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Profile : Adapter<GetProfileDetailsQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileDetailsQuery.Profile {
      var __typename: String? = null

      // Only __typename is matched in this pass; the remaining fields are left to the fragment
      // adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _profileDetailsFragment = ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename makes !! throw a NullPointerException, so the response object must
      // include it.
      return GetProfileDetailsQuery.Profile(
        __typename = __typename!!,
        profileDetailsFragment = _profileDetailsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProfileDetailsQuery.Profile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the object already opened by the obj()
      // wrapper.
      ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.toJson(writer, customScalarAdapters, value.profileDetailsFragment)
    }
  }
}

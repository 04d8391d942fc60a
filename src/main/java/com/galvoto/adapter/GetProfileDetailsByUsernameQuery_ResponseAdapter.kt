/*
 * Reads and writes the profileByUsername response, where the nested object carries a __typename
 * plus the fields of ProfileDetailsFragment. Data delegates the nested object to ProfileByUsername
 * through obj(true), which buffers the whole object. ProfileByUsername first scans the object for
 * __typename, then rewinds and lets the fragment adapter read the same fields again. Writing emits
 * __typename and then the fragment's fields into one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetProfileDetailsByUsernameQuery
import com.galvoto.fragment.ProfileDetailsFragment
import com.galvoto.fragment.ProfileDetailsFragmentImpl_ResponseAdapter

object GetProfileDetailsByUsernameQuery_ResponseAdapter {
  object Data : Adapter<GetProfileDetailsByUsernameQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileByUsername"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileDetailsByUsernameQuery.Data {
      var _profileByUsername: GetProfileDetailsByUsernameQuery.ProfileByUsername? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) is what makes the later reader.rewind() possible; with a plain
          // obj() the fragment adapter could not re-read the object. A JSON null or an absent key
          // gives a null profileByUsername.
          0 -> _profileByUsername = ProfileByUsername.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetProfileDetailsByUsernameQuery.Data(
        profileByUsername = _profileByUsername
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProfileDetailsByUsernameQuery.Data,
    ) {
      writer.name("profileByUsername")
      ProfileByUsername.obj(true).nullable().toJson(writer, customScalarAdapters, value.profileByUsername)
    }
  }

  object ProfileByUsername : Adapter<GetProfileDetailsByUsernameQuery.ProfileByUsername> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProfileDetailsByUsernameQuery.ProfileByUsername {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered object, so the fragment adapter sees every
      // field, including those passed over while searching for __typename.
      reader.rewind()
      val _profileDetailsFragment = ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.fromJson(reader, customScalarAdapters)

      // __typename is required. If the object lacked it, !! throws a NullPointerException.
      return GetProfileDetailsByUsernameQuery.ProfileByUsername(
        __typename = __typename!!,
        profileDetailsFragment = _profileDetailsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetProfileDetailsByUsernameQuery.ProfileByUsername,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name call precedes this, so the fragment adapter writes its fields into the same
      // open object, right after __typename.
      ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.toJson(writer, customScalarAdapters, value.profileDetailsFragment)
    }
  }
}

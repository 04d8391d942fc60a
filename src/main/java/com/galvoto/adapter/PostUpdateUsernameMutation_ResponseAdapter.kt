/*
 * Converts the username update mutation's result. Data reads the optional "updateUsername" object
 * and passes it to UpdateUsername. UpdateUsername reads __typename, rewinds the buffered object
 * and lets the FullUserFragment adapter read it in full.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateUsernameMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter

object PostUpdateUsernameMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateUsernameMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateUsername"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateUsernameMutation.Data {
      var _updateUsername: PostUpdateUsernameMutation.UpdateUsername? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so it can be rewound, and nullable() turns null or a
          // missing key into null.
          0 -> _updateUsername = UpdateUsername.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateUsernameMutation.Data(
        updateUsername = _updateUsername
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateUsernameMutation.Data,
    ) {
      writer.name("updateUsername")
      UpdateUsername.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateUsername)
    }
  }

  object UpdateUsername : Adapter<PostUpdateUsernameMutation.UpdateUsername> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateUsernameMutation.UpdateUsername {
      var __typename: String? = null

      while (true) {
        // selectName skips every key except __typename; those keys are read again by the fragment
        // adapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This restarts the object. Without it, the fragment adapter would begin past the last field
      // and read nothing.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException if the object had no __typename key.
      return PostUpdateUsernameMutation.UpdateUsername(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateUsernameMutation.UpdateUsername,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys are written into the object the obj wrapper opened, not into a new
      // nested one.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}

/*
 * Converts the password update mutation's result. Data reads the optional "updatePassword" object
 * through UpdatePassword. UpdatePassword makes one pass for __typename, rewinds, and lets the
 * FullUserFragment adapter make a second pass over the same buffered object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdatePasswordMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter

object PostUpdatePasswordMutation_ResponseAdapter {
  object Data : Adapter<PostUpdatePasswordMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updatePassword"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdatePasswordMutation.Data {
      var _updatePassword: PostUpdatePasswordMutation.UpdatePassword? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what allows UpdatePassword to rewind, and nullable()
          // handles a null or missing field.
          0 -> _updatePassword = UpdatePassword.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdatePasswordMutation.Data(
        updatePassword = _updatePassword
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdatePasswordMutation.Data,
    ) {
      writer.name("updatePassword")
      UpdatePassword.obj(true).nullable().toJson(writer, customScalarAdapters, value.updatePassword)
    }
  }

  object UpdatePassword : Adapter<PostUpdatePasswordMutation.UpdatePassword> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The two passes over one object mean a single JSON object supplies both __typename and the
     * fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdatePasswordMutation.UpdatePassword {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This returns to the start of the object the loop has finished reading. It is needed
      // because the fragment adapter must see every field.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // Construction throws NullPointerException at __typename!! when the key was absent from the
      // response.
      return PostUpdatePasswordMutation.UpdatePassword(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdatePasswordMutation.UpdatePassword,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This writes the fragment's keys into the current object, after __typename.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}

/*
 * Converts the multi-factor update mutation's result. Data reads the optional "updateMfa" object
 * and delegates it to UpdateMfa. UpdateMfa reads __typename, rewinds the buffered object and lets
 * the AccountUserFragment adapter read all of it again. Writing emits __typename first and then
 * the fragment's fields into the same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateMFAMutation
import com.galvoto.fragment.AccountUserFragment
import com.galvoto.fragment.AccountUserFragmentImpl_ResponseAdapter
import com.galvoto.type.MfaType

object PostUpdateMFAMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateMFAMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateMfa"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateMFAMutation.Data {
      var _updateMfa: PostUpdateMFAMutation.UpdateMfa? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered object from obj(true) allows the later rewind, and nullable() yields null
          // when the server sends null or leaves the key out.
          0 -> _updateMfa = UpdateMfa.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateMFAMutation.Data(
        updateMfa = _updateMfa
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateMFAMutation.Data,
    ) {
      writer.name("updateMfa")
      UpdateMfa.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateMfa)
    }
  }

  object UpdateMfa : Adapter<PostUpdateMFAMutation.UpdateMfa> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateMFAMutation.UpdateMfa {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is captured here; all other keys are skipped and are read later by the
          // fragment adapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop ran to the end of the object, so this return to its start is what gives the
      // fragment adapter any fields to read.
      reader.rewind()
      val _accountUserFragment = AccountUserFragmentImpl_ResponseAdapter.AccountUserFragment.fromJson(reader, customScalarAdapters)

      // __typename!! raises NullPointerException if the object lacked __typename.
      return PostUpdateMFAMutation.UpdateMfa(
        __typename = __typename!!,
        accountUserFragment = _accountUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateMFAMutation.UpdateMfa,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This writes into the object opened by the obj wrapper, with no nested object of its own.
      AccountUserFragmentImpl_ResponseAdapter.AccountUserFragment.toJson(writer, customScalarAdapters, value.accountUserFragment)
    }
  }
}

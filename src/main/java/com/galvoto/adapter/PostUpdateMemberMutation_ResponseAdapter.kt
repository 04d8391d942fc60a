/*
 * Parses and writes the member update mutation's result. Data takes the optional "updateMember"
 * object. UpdateMember reads __typename, rewinds, and hands the same buffered object to the
 * FullUserFragment adapter, so both values come from one JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateMemberMutation
import com.galvoto.fragment.FullUserFragment
import com.galvoto.fragment.FullUserFragmentImpl_ResponseAdapter
import com.galvoto.type.MemberInput

object PostUpdateMemberMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateMemberMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateMember"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateMemberMutation.Data {
      var _updateMember: PostUpdateMemberMutation.UpdateMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the member object for the rewind in UpdateMember, and nullable()
          // maps null or absence to null.
          0 -> _updateMember = UpdateMember.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateMemberMutation.Data(
        updateMember = _updateMember
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateMemberMutation.Data,
    ) {
      writer.name("updateMember")
      UpdateMember.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateMember)
    }
  }

  object UpdateMember : Adapter<PostUpdateMemberMutation.UpdateMember> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateMemberMutation.UpdateMember {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Keys other than __typename are skipped by selectName in this pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind puts the reader back at the first field; without it, the fragment adapter would
      // find the object already consumed.
      reader.rewind()
      val _fullUserFragment = FullUserFragmentImpl_ResponseAdapter.FullUserFragment.fromJson(reader, customScalarAdapters)

      // If __typename never appeared, the !! below throws NullPointerException.
      return PostUpdateMemberMutation.UpdateMember(
        __typename = __typename!!,
        fullUserFragment = _fullUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateMemberMutation.UpdateMember,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields join __typename inside the same JSON object rather than under a
      // nested key.
      FullUserFragmentImpl_ResponseAdapter.FullUserFragment.toJson(writer, customScalarAdapters, value.fullUserFragment)
    }
  }
}

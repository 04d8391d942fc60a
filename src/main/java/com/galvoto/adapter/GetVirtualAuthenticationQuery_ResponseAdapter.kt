/*
 * Converts the GetVirtualAuthenticationQuery response, whose only field "me" is decoded as a
 * __typename plus an MFAFragment. Data wraps Me with obj(true) so that Me.fromJson can read
 * __typename, rewind the buffered object, and let MFAFragmentImpl_ResponseAdapter read it again
 * from its first field. toJson writes __typename first and then the fragment's fields into the
 * same object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetVirtualAuthenticationQuery
import com.galvoto.fragment.MFAFragment
import com.galvoto.fragment.MFAFragmentImpl_ResponseAdapter

object GetVirtualAuthenticationQuery_ResponseAdapter {
  object Data : Adapter<GetVirtualAuthenticationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVirtualAuthenticationQuery.Data {
      var _me: GetVirtualAuthenticationQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering here gives Me.fromJson an object it can rewind. A null "me" is returned as
          // null without calling Me at all.
          0 -> _me = Me.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetVirtualAuthenticationQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVirtualAuthenticationQuery.Data,
    ) {
      writer.name("me")
      Me.obj(true).nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetVirtualAuthenticationQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVirtualAuthenticationQuery.Me {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would begin where the __typename loop ended
      // rather than at the object's first field.
      reader.rewind()
      val _mFAFragment = MFAFragmentImpl_ResponseAdapter.MFAFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the "me" object had no __typename key.
      return GetVirtualAuthenticationQuery.Me(
        __typename = __typename!!,
        mFAFragment = _mFAFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVirtualAuthenticationQuery.Me,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // MFAFragment's fields are written into the same object, after __typename.
      MFAFragmentImpl_ResponseAdapter.MFAFragment.toJson(writer, customScalarAdapters, value.mFAFragment)
    }
  }
}

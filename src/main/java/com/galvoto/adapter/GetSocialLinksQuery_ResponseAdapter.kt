/*
 * Converts the me response of GetSocialLinksQuery between JSON and objects. Data reads the
 * optional me object through a buffered adapter. Me takes __typename from that object, rewinds it
 * and has SocialLinksFragmentImpl_ResponseAdapter parse the same object into SocialLinksFragment.
 * On output, Me writes __typename followed by the fragment's fields in one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetSocialLinksQuery
import com.galvoto.fragment.SocialLinksFragment
import com.galvoto.fragment.SocialLinksFragmentImpl_ResponseAdapter

object GetSocialLinksQuery_ResponseAdapter {
  object Data : Adapter<GetSocialLinksQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSocialLinksQuery.Data {
      var _me: GetSocialLinksQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the me object, which Me.fromJson needs for its rewind. A null
          // value or an absent key produces me = null.
          0 -> _me = Me.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSocialLinksQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSocialLinksQuery.Data,
    ) {
      writer.name("me")
      Me.obj(true).nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetSocialLinksQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSocialLinksQuery.Me {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter must start from the beginning of the object, so the reader is rewound
      // after the __typename pass.
      reader.rewind()
      val _socialLinksFragment = SocialLinksFragmentImpl_ResponseAdapter.SocialLinksFragment.fromJson(reader, customScalarAdapters)

      // __typename is mandatory; a response without it triggers a NullPointerException from !!.
      return GetSocialLinksQuery.Me(
        __typename = __typename!!,
        socialLinksFragment = _socialLinksFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSocialLinksQuery.Me,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Merges the fragment's fields into the me object that is already open around this call.
      SocialLinksFragmentImpl_ResponseAdapter.SocialLinksFragment.toJson(writer, customScalarAdapters, value.socialLinksFragment)
    }
  }
}

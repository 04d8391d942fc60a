/*
 * Reads and writes the social links update mutation's result. Data reads "updateSocialLinks" as a
 * nullable array of nullable entries. UpdateSocialLink parses each entry by taking its __typename,
 * rewinding, and passing the same object to the SocialLinkFragment adapter.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostUpdateSocialLinksMutation
import com.galvoto.fragment.SocialLinkFragment
import com.galvoto.fragment.SocialLinkFragmentImpl_ResponseAdapter

object PostUpdateSocialLinksMutation_ResponseAdapter {
  object Data : Adapter<PostUpdateSocialLinksMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "updateSocialLinks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateSocialLinksMutation.Data {
      var _updateSocialLinks: List<PostUpdateSocialLinksMutation.UpdateSocialLink?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain applies from the inside out: obj(true) buffers each link object, the inner
          // nullable allows null items, list reads the array and the outer nullable allows the
          // whole field to be null. For example, [{...}, null] gives two items, the second one
          // null.
          0 -> _updateSocialLinks = UpdateSocialLink.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostUpdateSocialLinksMutation.Data(
        updateSocialLinks = _updateSocialLinks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateSocialLinksMutation.Data,
    ) {
      writer.name("updateSocialLinks")
      // This mirrors the fromJson chain, so null items and a null list are written as JSON null.
      UpdateSocialLink.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.updateSocialLinks)
    }
  }

  object UpdateSocialLink : Adapter<PostUpdateSocialLinksMutation.UpdateSocialLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostUpdateSocialLinksMutation.UpdateSocialLink {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is kept from this pass; other keys are skipped until after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without returning to the start of the buffered element, the fragment adapter would read an
      // exhausted object.
      reader.rewind()
      val _socialLinkFragment = SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException for any list element that lacked __typename.
      return PostUpdateSocialLinksMutation.UpdateSocialLink(
        __typename = __typename!!,
        socialLinkFragment = _socialLinkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostUpdateSocialLinksMutation.UpdateSocialLink,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The link fragment's fields are written into the element's object, after __typename.
      SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.toJson(writer, customScalarAdapters, value.socialLinkFragment)
    }
  }
}

/*
 * Parses and writes SocialLinksFragment three levels deep: the root adapter reads profile, Profile
 * reads the socialLinks array, and SocialLink reads each element. Each element is read twice, once
 * for its optional __typename and, after a rewind, by SocialLinkFragment's adapter for the link
 * fields. Writing follows the same path, with each element's link fields following its __typename
 * inside one object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SocialLinksFragmentImpl_ResponseAdapter {
  object SocialLinksFragment : Adapter<com.galvoto.fragment.SocialLinksFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SocialLinksFragment {
      var _profile: com.galvoto.fragment.SocialLinksFragment.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Profile.obj() is not buffered because Profile never rewinds; buffering is requested
          // only where a nested adapter calls rewind.
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.SocialLinksFragment(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SocialLinksFragment,
    ) {
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Unlike most nested adapters in these files, this one keeps __typename optional and does not
   * force it with !!.
   */
  object SocialLink : Adapter<com.galvoto.fragment.SocialLinksFragment.SocialLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SocialLinksFragment.SocialLink {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the rewind, SocialLinkFragment's loop starts again at the element's first name.
      // __typename is not in that adapter's list, so selectName skips it.
      reader.rewind()
      val _socialLinkFragment = SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.SocialLinksFragment.SocialLink(
        __typename = __typename,
        socialLinkFragment = _socialLinkFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SocialLinksFragment.SocialLink,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The four link keys are written after __typename, inside the element object that obj(true)
      // opened.
      SocialLinkFragmentImpl_ResponseAdapter.SocialLinkFragment.toJson(writer, customScalarAdapters, value.socialLinkFragment)
    }
  }

  object Profile : Adapter<com.galvoto.fragment.SocialLinksFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "socialLinks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SocialLinksFragment.Profile {
      var _socialLinks: List<com.galvoto.fragment.SocialLinksFragment.SocialLink?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj(true) buffers each element, the first
          // nullable() allows null entries, list() reads the array, and the last nullable() allows
          // the array itself to be null. For example, [null, {…}] gives a two-element list whose
          // first entry is null.
          0 -> _socialLinks = SocialLink.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.SocialLinksFragment.Profile(
        socialLinks = _socialLinks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SocialLinksFragment.Profile,
    ) {
      writer.name("socialLinks")
      // The same wrapper chain writes null entries and a null list back as JSON null.
      SocialLink.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.socialLinks)
    }
  }
}

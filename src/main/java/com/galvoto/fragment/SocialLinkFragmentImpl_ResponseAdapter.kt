/*
 * Reads and writes the four flat, nullable fields of SocialLinkFragment. fromJson loops over the
 * current object's names, storing each known one and skipping the rest until the object ends, and
 * toJson writes all four keys in list order. network goes through the SocialNetwork enum adapter,
 * and the other three are plain nullable strings.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.SocialNetwork
import com.galvoto.type.adapter.SocialNetwork_ResponseAdapter

object SocialLinkFragmentImpl_ResponseAdapter {
  object SocialLinkFragment : Adapter<com.galvoto.fragment.SocialLinkFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "profileName",
      "link",
      "network",
      "friendlyName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.SocialLinkFragment {
      var _profileName: String? = null
      var _link: String? = null
      var _network: SocialNetwork? = null
      var _friendlyName: String? = null

      // Branch numbers follow RESPONSE_NAMES: 0 is profileName, 1 is link, 2 is network and 3 is
      // friendlyName.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null network into null without calling
          // SocialNetwork_ResponseAdapter.
          2 -> _network = SocialNetwork_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _friendlyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.SocialLinkFragment(
        profileName = _profileName,
        link = _link,
        network = _network,
        friendlyName = _friendlyName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.SocialLinkFragment,
    ) {
      // Expects an already opened object. When called from SocialLinksFragment's SocialLink
      // adapter, these keys follow that link's __typename.
      writer.name("profileName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileName)

      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("network")
      SocialNetwork_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.network)

      writer.name("friendlyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.friendlyName)
    }
  }
}

/*
 * Converts AppleMusicArtistFragment and its nested Attributes to and from JSON. The outer adapter
 * reads "__typename", "id" and "attributes", handing the last to the Attributes adapter wrapped in
 * obj(), which opens and closes the nested object. Both adapters read plain fields in a single
 * pass and neither rewinds, so obj() is used without buffering.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppleMusicArtistFragmentImpl_ResponseAdapter {
  object AppleMusicArtistFragment : Adapter<com.galvoto.fragment.AppleMusicArtistFragment> {
    /**
     * Indices 0, 1 and 2 in fromJson follow this order, so the list and the branches must change
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "attributes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AppleMusicArtistFragment {
      var __typename: String? = null
      var _id: String? = null
      var _attributes: com.galvoto.fragment.AppleMusicArtistFragment.Attributes? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered obj() is enough, because Attributes.fromJson reads straight through;
          // nullable() turns "attributes": null into a null property.
          2 -> _attributes = Attributes.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename!! throws NullPointerException if the object lacked "__typename". A missing id
      // or attributes just stays null.
      return com.galvoto.fragment.AppleMusicArtistFragment(
        __typename = __typename!!,
        id = _id,
        attributes = _attributes
      )
    }

    /**
     * Writes all three names, using JSON null for a null id or attributes. The enclosing object is
     * opened and closed by the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AppleMusicArtistFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("attributes")
      Attributes.obj().nullable().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  object Attributes : Adapter<com.galvoto.fragment.AppleMusicArtistFragment.Attributes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name"
    )

    /**
     * Reads "__typename" and "name" from the object that obj() has already opened. A missing
     * "name" leaves the property null, while a missing "__typename" throws at the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AppleMusicArtistFragment.Attributes {
      var __typename: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.AppleMusicArtistFragment.Attributes(
        __typename = __typename!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.AppleMusicArtistFragment.Attributes) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}

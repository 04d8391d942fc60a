/*
 * Converts CartItemInterfaceFragment to and from JSON. The outer adapter reads four named fields
 * in any order and hands the artwork object to the Artwork adapter. The Artwork adapter reads the
 * type name, then rereads the same object through the ArtworkFragment adapter. Writing mirrors
 * this: fields go out by name in a fixed order, and the artwork's fragment fields share one object
 * with its type name.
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

object CartItemInterfaceFragmentImpl_ResponseAdapter {
  object CartItemInterfaceFragment : Adapter<com.galvoto.fragment.CartItemInterfaceFragment> {
    /**
     * A name's position in this list is the index selectName returns, so it must line up with the
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
            "memberId",
            "title",
            "subTitle",
            "artwork"
        )

    /**
     * A field that is absent from the JSON stays null in the result, and so does one sent as JSON
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemInterfaceFragment {
      var _memberId: String? = null
      var _title: String? = null
      var _subTitle: String? = null
      var _artwork: com.galvoto.fragment.CartItemInterfaceFragment.Artwork? = null

      while (true) {
        // Fields may arrive in any order. The loop ends as soon as selectName gives an index
        // outside 0 to 3, which is taken as the end of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the Artwork adapter can rewind over it.
          // nullable() turns a JSON null into a null artwork.
          3 -> _artwork = Artwork.obj(true).nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return com.galvoto.fragment.CartItemInterfaceFragment(
        memberId = _memberId,
        title = _title,
        subTitle = _subTitle,
        artwork = _artwork
      )
    }

    /**
     * Only names and values are written here, and no beginObject or endObject call is made for the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemInterfaceFragment) {
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)

      writer.name("artwork")
      Artwork.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
  }

  object Artwork : Adapter<com.galvoto.fragment.CartItemInterfaceFragment.Artwork> {
    val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

    /**
     * The object is read twice. The first pass picks out only __typename, and after the rewind the
     * whole object goes to the ArtworkFragment adapter. For {"__typename":"A", ...} the first pass
     * sets __typename to "A".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemInterfaceFragment.Artwork {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object, so start over from its beginning
      reader.rewind()
      val artworkFragment: ArtworkFragment = ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartItemInterfaceFragment.Artwork(
        __typename = __typename!!,
        artworkFragment = artworkFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemInterfaceFragment.Artwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields land in the same object,
      // next to __typename.
      ArtworkFragmentImpl_ResponseAdapter.ArtworkFragment.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }
}

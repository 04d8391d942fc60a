/*
 * Converts album cart item fragments between JSON and their data classes, with one adapter object
 * per class. The top adapter hands metadata to the Metadata adapter and each sub item to the
 * SubItem adapter. SubItem then passes the same JSON object on to the track fragment adapter. Each
 * fromJson fills local variables field by field and builds the object at the end, while each
 * toJson writes names and values in a fixed order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CartItemAlbumFragmentImpl_ResponseAdapter {
  object CartItemAlbumFragment : Adapter<com.galvoto.fragment.CartItemAlbumFragment> {
    /**
     * The order matters because selectName returns the index in this list, and the when branches
     * below match on that index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "metadata",
      "subItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemAlbumFragment {
      var metadata: com.galvoto.fragment.CartItemAlbumFragment.Metadata? = null
      var subItems: List<com.galvoto.fragment.CartItemAlbumFragment.SubItem?>? = null
      // Fields may arrive in any order, a missing field stays null, and a repeated field keeps its
      // last value. The loop ends once selectName yields no index from the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Metadata is read with unbuffered obj(), since its adapter never rewinds.
          0 -> metadata =
              Metadata.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each sub item so the SubItem adapter can rewind it. The list and
          // each of its elements may be null.
          1 -> subItems =
              SubItem.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemAlbumFragment(
          metadata = metadata,
          subItems = subItems
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemAlbumFragment
    ) {
      writer.name("metadata")
      Metadata.obj().nullable().toJson(writer, customScalarAdapters,
          value.metadata)
      writer.name("subItems")
      SubItem.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object Metadata : Adapter<com.galvoto.fragment.CartItemAlbumFragment.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "itemCount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemAlbumFragment.Metadata {
      var itemCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> itemCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartItemAlbumFragment.Metadata(
          itemCount = itemCount
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemAlbumFragment.Metadata
    ) {
      writer.name("itemCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.itemCount)
    }
  }

  object SubItem : Adapter<com.galvoto.fragment.CartItemAlbumFragment.SubItem> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemAlbumFragment.SubItem {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered sub item so the track fragment adapter reads the
      // same object again. This relies on the obj(true) buffering chosen by the parent adapter.
      reader.rewind()
      val cartItemTrackFragment =
          CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws if the object had no __typename, because the SubItem field is not nullable.
      return com.galvoto.fragment.CartItemAlbumFragment.SubItem(
          __typename = __typename!!,
          cartItemTrackFragment = cartItemTrackFragment
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartItemAlbumFragment.SubItem
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the track fragment's fields into the object already holding __typename, which
      // mirrors how fromJson reads both from one object.
      CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.toJson(writer,
          customScalarAdapters, value.cartItemTrackFragment)
    }
  }
}

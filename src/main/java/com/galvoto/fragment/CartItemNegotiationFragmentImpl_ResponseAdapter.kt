/*
 * Converts negotiation cart item JSON into CartItemNegotiationFragment and back. The outer adapter
 * reads only subItems and passes each element to SubItem, which reads __typename and then rewinds
 * so the interface and track fragment adapters each read the whole element again. That rewind
 * needs the buffered reader that obj(true) gives each element.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// @formatter:off
object CartItemNegotiationFragmentImpl_ResponseAdapter {

  object CartItemNegotiationFragment : Adapter<com.galvoto.fragment.CartItemNegotiationFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "subItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemNegotiationFragment {
      // Stays null when subItems is absent, so a missing key and a JSON null give the same result.
      var _subItems: List<com.galvoto.fragment.CartItemNegotiationFragment.SubItem?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain matches List<SubItem?>?: obj(true) buffers each element, the inner
          // nullable allows null entries, and the outer one allows a null list, so [{...}, null]
          // yields a list of one SubItem followed by null.
          0 -> _subItems = SubItem.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      return com.galvoto.fragment.CartItemNegotiationFragment(
        subItems = _subItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartItemNegotiationFragment,
    ) {
      writer.name("subItems")
      SubItem.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItem : Adapter<com.galvoto.fragment.CartItemNegotiationFragment.SubItem> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartItemNegotiationFragment.SubItem {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // Both fragment adapters must start at the element's first field; without this rewind and
      // the one before the track adapter, they would miss fields already consumed.
      reader.rewind()
      val cartItemInterfaceFragment = CartItemInterfaceFragmentImpl_ResponseAdapter.CartItemInterfaceFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val cartItemTrackFragment = CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.fromJson(reader, customScalarAdapters)
      // The !! throws when the element lacks __typename.
      return com.galvoto.fragment.CartItemNegotiationFragment.SubItem(
          __typename = __typename!!,
          cartItemInterfaceFragment = cartItemInterfaceFragment, cartItemTrackFragment =
          cartItemTrackFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.CartItemNegotiationFragment.SubItem,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragments write their fields into the same JSON object, after __typename.
      CartItemInterfaceFragmentImpl_ResponseAdapter.CartItemInterfaceFragment.toJson(writer,
          customScalarAdapters, value.cartItemInterfaceFragment)
      CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.toJson(writer,
          customScalarAdapters, value.cartItemTrackFragment)
    }
  }
}

/*
 * Converts the CartSubscription payload between JSON and generated Kotlin types using Apollo
 * adapters. Data reads subscribeMarketplaceCart, and SubscribeMarketplaceCart reads its net, event
 * and sessionId fields. Net and Event each read __typename, rewind, and let
 * MoneyFragmentImpl_ResponseAdapter or CartEventFragmentImpl_ResponseAdapter reparse the same
 * object. Only Net and Event, the adapters that rewind, are reached through buffered obj(true).
 * SubscribeMarketplaceCart is read through plain obj(), since nothing rewinds it.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CartSubscription
import com.galvoto.fragment.CartEventFragmentImpl_ResponseAdapter
import com.galvoto.fragment.MoneyFragmentImpl_ResponseAdapter

object CartSubscription_ResponseAdapter {
  object Data : Adapter<CartSubscription.Data> {
    val RESPONSE_NAMES = listOf("subscribeMarketplaceCart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartSubscription.Data {
      // Remains null if the field is absent or JSON null, giving Data(null).
      var subscribeMarketplaceCart:CartSubscription.SubscribeMarketplaceCart? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here because SubscribeMarketplaceCart reads its
          // fields in one pass and never rewinds.
          0 -> subscribeMarketplaceCart =
              SubscribeMarketplaceCart.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CartSubscription.Data(subscribeMarketplaceCart)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartSubscription.Data,
    ) {
      writer.name("subscribeMarketplaceCart")
      SubscribeMarketplaceCart.obj().nullable().toJson(writer, customScalarAdapters,
          value.subscribeMarketplaceCart)
    }
  }

  object SubscribeMarketplaceCart : Adapter<CartSubscription.SubscribeMarketplaceCart> {
    /**
     * Positions in this list are the indexes the when branches match: 0 is net, 1 is event, 2 is
     * sessionId.
     */
    val RESPONSE_NAMES = listOf("net", "event", "sessionId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartSubscription.SubscribeMarketplaceCart {
      // None of the three values is forced with !!, so any field missing from the response simply
      // stays null.
      var net:CartSubscription.Net? = null
      var event:CartSubscription.Event? = null
      var sessionId:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> net = Net.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> event = Event.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used for
          // __typename.
          2 -> sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CartSubscription.SubscribeMarketplaceCart(
        net = net,
        event = event,
        sessionId = sessionId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartSubscription.SubscribeMarketplaceCart,
    ) {
      // All three names are always written. A null net, event or sessionId comes out as an
      // explicit JSON null rather than an omitted field.
      writer.name("net")
      Net.obj(true).nullable().toJson(writer, customScalarAdapters, value.net)

      writer.name("event")
      Event.obj(true).nullable().toJson(writer, customScalarAdapters, value.event)

      writer.name("sessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    }
  }

  object Net : Adapter<CartSubscription.Net> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartSubscription.Net {
      var __typename:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts this object so MoneyFragment reads every field, __typename included. This works
      // only because SubscribeMarketplaceCart reaches Net through obj(true).
      reader.rewind()
      val moneyFragment =
          MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      // The !! throws if __typename was not in the object.
      return CartSubscription.Net(
        __typename = __typename!!,
        moneyFragment = moneyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartSubscription.Net,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  object Event : Adapter<CartSubscription.Event> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CartSubscription.Event {
      var __typename:String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same two-pass read as Net: __typename first, then the fragment over the rewound object.
      reader.rewind()
      val cartEventFragment =
          CartEventFragmentImpl_ResponseAdapter.CartEventFragment.fromJson(reader,
          customScalarAdapters)
      return CartSubscription.Event(
        __typename = __typename!!,
        cartEventFragment = cartEventFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CartSubscription.Event,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // CartEventFragment's fields are written into this same object after __typename, not nested
      // under a name.
      CartEventFragmentImpl_ResponseAdapter.CartEventFragment.toJson(writer, customScalarAdapters,
          value.cartEventFragment)
    }
  }
}

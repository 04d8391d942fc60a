/*
 * Converts CartGroupFragment and the five object types nested in it to and from JSON with Apollo's
 * streaming JsonReader and JsonWriter. The top-level adapter reads six fields in whatever order
 * the JSON gives them, passing each nested object through obj(true) and nullable() to one of the
 * sibling adapters below. Each sibling reads only __typename, rewinds the buffered object and
 * hands all of it to another fragment's adapter, then stores both results together. Writing
 * mirrors this: keys go out in a fixed order, and each fragment's fields land in the same JSON
 * object as its __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds one adapter per type, so CartGroupFragment's adapter can call its siblings by short names
 * such as Net and Item.
 */
object CartGroupFragmentImpl_ResponseAdapter {
  object CartGroupFragment : Adapter<com.galvoto.fragment.CartGroupFragment> {
    /**
     * Each name's position in this list is its branch number in fromJson, so reordering or
     * inserting a name means renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("net","items","seller","quantity","coupon","paymentSettings")

    /**
     * A field that never appears keeps its null start value, so an object carrying only
     * "quantity": 3 yields a fragment with quantity 3 and the other five properties null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment {
      var net: com.galvoto.fragment.CartGroupFragment.Net? = null
      var items: List<com.galvoto.fragment.CartGroupFragment.Item?>? = null
      var seller: com.galvoto.fragment.CartGroupFragment.Seller? = null
      var quantity: Int? = null
      var coupon: com.galvoto.fragment.CartGroupFragment.Coupon? = null
      var paymentSettings: com.galvoto.fragment.CartGroupFragment.PaymentSettings? = null
      // The loop ends only when selectName returns a value outside 0 to 5, and that value is taken
      // as the end of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets Net's fromJson rewind and read
          // it a second time; nullable() gives null for a JSON null without calling Net.
          0 -> net = Net.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The wrapping order matters: the inner nullable() allows null elements and the outer
          // one a null list, so [null, {...}] gives a two-element list whose first entry is null,
          // while a JSON null gives items = null.
          1 -> items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> seller = Seller.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A missing quantity and a JSON null both leave quantity null.
          3 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> coupon = Coupon.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> paymentSettings = PaymentSettings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartGroupFragment(
        net = net,
        items = items,
        seller = seller,
        quantity = quantity,
        coupon = coupon,
        paymentSettings = paymentSettings
      )
    }

    /**
     * Writes all six keys in a fixed order and emits JSON null for null properties, so every key
     * is present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment) {
      writer.name("net")
      Net.obj(true).nullable().toJson(writer, customScalarAdapters, value.net)

      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("seller")
      Seller.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller)

      writer.name("quantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)

      writer.name("coupon")
      Coupon.obj(true).nullable().toJson(writer, customScalarAdapters, value.coupon)

      writer.name("paymentSettings")
      PaymentSettings.obj(true).nullable().toJson(writer, customScalarAdapters, value.paymentSettings)
    }
  }

  /**
   * Coupon keeps only __typename itself and leaves the rest of the coupon object to
   * CartItemCouponFragment's adapter; Item, Net, PaymentSettings and Seller follow the same
   * pattern, each with a different fragment adapter.
   */
  object Coupon : Adapter<com.galvoto.fragment.CartGroupFragment.Coupon> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment.Coupon {
      var __typename: String? = null
      outer@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@outer
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // This runs after rewind, so it sees every field of the coupon object again, including
      // __typename, and takes whichever fields it needs.
      val _tmpCartItemCouponFragment = CartItemCouponFragmentImpl_ResponseAdapter.CartItemCouponFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException when the object had no __typename, which makes
      // the whole coupon read fail.
      return com.galvoto.fragment.CartGroupFragment.Coupon(
        __typename = __typename!!,
        cartItemCouponFragment = _tmpCartItemCouponFragment
      )
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its fields to the object that
     * obj(true) opened in the parent, so the result is one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment.Coupon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CartItemCouponFragmentImpl_ResponseAdapter.CartItemCouponFragment.toJson(writer, customScalarAdapters, value.cartItemCouponFragment)
    }
  }

  object Item : Adapter<com.galvoto.fragment.CartGroupFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment.Item {
      var __typename: String? = null
      outer@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@outer
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // Because obj(true) wraps each list element and not the list, each item is buffered, rewound
      // and decoded on its own.
      val _tmpCartItemDetailsFragment = CartItemDetailsFragmentImpl_ResponseAdapter.CartItemDetailsFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartGroupFragment.Item(
        __typename = __typename!!,
        cartItemDetailsFragment = _tmpCartItemDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CartItemDetailsFragmentImpl_ResponseAdapter.CartItemDetailsFragment.toJson(writer, customScalarAdapters, value.cartItemDetailsFragment)
    }
  }

  /**
   * The net amount is decoded by MoneyFragment's adapter once __typename has been read.
   */
  object Net : Adapter<com.galvoto.fragment.CartGroupFragment.Net> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment.Net {
      var __typename: String? = null
      outer@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@outer
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val _tmpMoneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartGroupFragment.Net(
        __typename = __typename!!,
        moneyFragment = _tmpMoneyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment.Net) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
  }

  object PaymentSettings : Adapter<com.galvoto.fragment.CartGroupFragment.PaymentSettings> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment.PaymentSettings {
      var __typename: String? = null
      outer@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@outer
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // The adapter called here is defined below in
      // CartGroupPaymentSettingsFragmentImpl_ResponseAdapter and reads message and
      // serviceFeeSetting from the rewound object.
      val _tmpCartGroupPaymentSettingsFragment = CartGroupPaymentSettingsFragmentImpl_ResponseAdapter.CartGroupPaymentSettingsFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.CartGroupFragment.PaymentSettings(
        __typename = __typename!!,
        cartGroupPaymentSettingsFragment = _tmpCartGroupPaymentSettingsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment.PaymentSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CartGroupPaymentSettingsFragmentImpl_ResponseAdapter.CartGroupPaymentSettingsFragment.toJson(writer, customScalarAdapters,
          value.cartGroupPaymentSettingsFragment)
    }
  }

  /**
   * Hands the seller object to SimpleProfileFragment's adapter after reading its type name.
   */
  object Seller : Adapter<com.galvoto.fragment.CartGroupFragment.Seller> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartGroupFragment.Seller {
      var __typename: String? = null
      outer@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@outer
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val _tmpSimpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartGroupFragment.Seller(
        __typename = __typename!!,
        simpleProfileFragment = _tmpSimpleProfileFragment
      )
    }

    /**
     * Mirrors Seller's fromJson, writing __typename first and the profile fields after it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartGroupFragment.Seller) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }
}

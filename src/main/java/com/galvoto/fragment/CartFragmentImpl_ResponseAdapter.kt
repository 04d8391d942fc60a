/*
 * Converts cart data between Apollo's streaming JSON reader and writer and the CartFragment model
 * types, with one adapter object per nested selection. CartFragment reads and writes the top-level
 * fields and hands each object field to a sibling adapter, wrapped with obj(), nullable() and, for
 * groups, list(). Address holds only a billing object. Billing, Group and the six money adapters
 * each read __typename, rewind the reader and pass the same JSON object to a separate fragment
 * adapter, so their input must be buffered. On output the adapters write only bare names and
 * values, and the obj() wrapper opens and closes the enclosing object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds no state of its own; each nested adapter is a singleton, and the obj(), nullable() and
 * list() wrappers are built anew on every call rather than cached.
 */
public object CartFragmentImpl_ResponseAdapter {
  /**
   * Reads the top-level cart object one key at a time; every property here is nullable, so a key
   * missing from the response leaves its property null instead of failing.
   */
  public object CartFragment : Adapter<com.galvoto.fragment.CartFragment> {
    /**
     * The position of each name is the index that fromJson's when branches on, so reordering or
     * inserting a name here must be matched there; for example a "gross" key makes selectName
     * return 3, which routes to the Gross adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "subscriptionId",
      "groups",
      "quantity",
      "gross",
      "discount",
      "shipping",
      "serviceFee",
      "tax",
      "net",
      "sessionId",
      "address"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment {
      // Each local starts null; if a key appears twice, the later value overwrites the earlier
      // one.
      var _subscriptionId: String? = null
      var _groups: List<com.galvoto.fragment.CartFragment.Group?>? = null
      var _quantity: Int? = null
      var _gross: com.galvoto.fragment.CartFragment.Gross? = null
      var _discount: com.galvoto.fragment.CartFragment.Discount? = null
      var _shipping: com.galvoto.fragment.CartFragment.Shipping? = null
      var _serviceFee: com.galvoto.fragment.CartFragment.ServiceFee? = null
      var _tax: com.galvoto.fragment.CartFragment.Tax? = null
      var _net: com.galvoto.fragment.CartFragment.Net? = null
      var _sessionId: String? = null
      var _address: com.galvoto.fragment.CartFragment.Address? = null
      // selectName matches the next key against RESPONSE_NAMES; any result outside 0 to 10 ends
      // the loop, and whatever has been collected so far is assembled below.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subscriptionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() allows the whole list to be null, the inner one allows null
          // elements, and obj(true) buffers each element so Group can rewind over it; [null,
          // {...}] therefore yields a two-item list whose first entry is null.
          1 -> _groups = Group.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because the Gross adapter rewinds after reading __typename;
          // the five money fields after it use the same wrapping for the same reason.
          3 -> _gross = Gross.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _discount = Discount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _shipping = Shipping.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> _serviceFee = ServiceFee.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _tax = Tax.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _net = Net.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> _sessionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read without buffering because Address itself never rewinds; the billing object inside
          // it gets obj(true) instead, since Billing does rewind.
          10 -> _address = Address.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartFragment(
        subscriptionId = _subscriptionId,
        groups = _groups,
        quantity = _quantity,
        gross = _gross,
        discount = _discount,
        shipping = _shipping,
        serviceFee = _serviceFee,
        tax = _tax,
        net = _net,
        sessionId = _sessionId,
        address = _address
      )
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES and emits every key on each call, writing a
     * JSON null for an absent value rather than leaving the key out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment,
    ) {
      writer.name("subscriptionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscriptionId)

      writer.name("groups")
      // Uses the same wrapper chain as fromJson, so an object written here reads back into an
      // equal list shape, null elements included.
      Group.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.groups)

      writer.name("quantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)

      writer.name("gross")
      Gross.obj(true).nullable().toJson(writer, customScalarAdapters, value.gross)

      writer.name("discount")
      Discount.obj(true).nullable().toJson(writer, customScalarAdapters, value.discount)

      writer.name("shipping")
      Shipping.obj(true).nullable().toJson(writer, customScalarAdapters, value.shipping)

      writer.name("serviceFee")
      ServiceFee.obj(true).nullable().toJson(writer, customScalarAdapters, value.serviceFee)

      writer.name("tax")
      Tax.obj(true).nullable().toJson(writer, customScalarAdapters, value.tax)

      writer.name("net")
      Net.obj(true).nullable().toJson(writer, customScalarAdapters, value.net)

      writer.name("sessionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)

      writer.name("address")
      Address.obj().nullable().toJson(writer, customScalarAdapters, value.address)
    }
  }

  /**
   * Adapts the address wrapper, whose only field is an optional billing object.
   */
  public object Address : Adapter<com.galvoto.fragment.CartFragment.Address> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "billing"
    )

    /**
     * The loop stops at the first index other than 0, so an object without a billing key produces
     * an Address with billing set to null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Address {
      var _billing: com.galvoto.fragment.CartFragment.Billing? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _billing = Billing.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.CartFragment.Address(
        billing = _billing
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Address,
    ) {
      writer.name("billing")
      Billing.obj(true).nullable().toJson(writer, customScalarAdapters, value.billing)
    }
  }

  /**
   * Splits one JSON object into the __typename string and a CartAddressFragment that is parsed
   * from that same object.
   */
  public object Billing : Adapter<com.galvoto.fragment.CartFragment.Billing> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Billing {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Moves the reader back to the start of the current object so the fragment adapter sees
      // every key, including those the loop above stepped over; this only works because the caller
      // wrapped Billing in obj(true).
      reader.rewind()
      val cartAddressFragment =
          CartAddressFragmentImpl_ResponseAdapter.CartAddressFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws if the object had no __typename key, so that field is required here even
      // though the cart's own fields are all optional.
      return com.galvoto.fragment.CartFragment.Billing(
        __typename = _typename!!,
        cartAddressFragment = cartAddressFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Billing,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here: the fragment's fields are written next to __typename into the
      // object the obj() wrapper opened, which mirrors the flat shape that fromJson reads.
      CartAddressFragmentImpl_ResponseAdapter.CartAddressFragment.toJson(writer,
          customScalarAdapters, value.cartAddressFragment)
    }
  }

  /**
   * Same two-pass pattern as Billing, but the second pass yields a CartGroupFragment for one
   * element of the groups list.
   */
  public object Group : Adapter<com.galvoto.fragment.CartFragment.Group> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Group {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each list element is buffered on its own by obj(true), so the rewind returns only to the
      // start of this element, not to the start of the list.
      reader.rewind()
      val cartGroupFragment = CartGroupFragmentImpl_ResponseAdapter.CartGroupFragment.fromJson(
          reader, customScalarAdapters)
      // A group element missing __typename fails here, which aborts reading the whole cart, not
      // just that element.
      return com.galvoto.fragment.CartFragment.Group(
        __typename = _typename!!,
        cartGroupFragment = cartGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Group,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename inside the element's object, so the written order is
      // __typename first, then the group fields.
      CartGroupFragmentImpl_ResponseAdapter.CartGroupFragment.toJson(writer, customScalarAdapters,
          value.cartGroupFragment)
    }
  }

  /**
   * Gross, Discount, Shipping, ServiceFee, Tax and Net share one shape: each pairs __typename with
   * a MoneyFragment parsed from the same JSON object.
   */
  public object Gross : Adapter<com.galvoto.fragment.CartFragment.Gross> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Gross {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding lets MoneyFragment read its own fields from the object's start, no matter where
      // __typename appeared among them.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.CartFragment.Gross(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Gross,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  /**
   * Identical in structure to Gross; only the target model class differs, so a change to the money
   * reading logic must be repeated in all six adapters.
   */
  public object Discount : Adapter<com.galvoto.fragment.CartFragment.Discount> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Discount {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Depends on the caller's obj(true) buffering of the discount field; without it the rewind
      // would have no buffered object to return to.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.CartFragment.Discount(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Discount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  /**
   * Follows the Gross pattern for the shipping amount.
   */
  public object Shipping : Adapter<com.galvoto.fragment.CartFragment.Shipping> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Shipping {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      // The !! makes __typename mandatory here as well; a shipping object without it fails the
      // whole cart read.
      return com.galvoto.fragment.CartFragment.Shipping(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Shipping,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  /**
   * Follows the Gross pattern for the service fee amount.
   */
  public object ServiceFee : Adapter<com.galvoto.fragment.CartFragment.ServiceFee> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.ServiceFee {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of the buffered serviceFee object before the MoneyFragment pass.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.CartFragment.ServiceFee(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.ServiceFee,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  /**
   * Follows the Gross pattern for the tax amount.
   */
  public object Tax : Adapter<com.galvoto.fragment.CartFragment.Tax> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Tax {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of the buffered tax object so MoneyFragment reads it in full.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.CartFragment.Tax(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Tax,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }

  /**
   * Follows the Gross pattern for the net amount, the last of the six money adapters.
   */
  public object Net : Adapter<com.galvoto.fragment.CartFragment.Net> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartFragment.Net {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of the buffered net object, as in the other money adapters.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader,
          customScalarAdapters)
      // Combines the type name from the first pass with the MoneyFragment from the second into one
      // Net value.
      return com.galvoto.fragment.CartFragment.Net(
        __typename = _typename!!,
        moneyFragment = moneyFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartFragment.Net,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the MoneyFragment fields after __typename inside the same object, matching the
      // shape that fromJson expects to read back.
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters,
          value.moneyFragment)
    }
  }
}

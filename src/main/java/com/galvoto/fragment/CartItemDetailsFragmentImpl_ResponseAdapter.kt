/*
 * Converts cart item detail data between JSON and the CartItemDetailsFragment model, in both
 * directions. The top-level adapter reads fields by their position in RESPONSE_NAMES. It hands
 * each object field to one of the nested adapters below, wrapped in obj(true).nullable(), and
 * hands the system discount list to SystemDiscount_ResponseAdapter. Each nested adapter first
 * scans its object only for __typename, then rewinds and passes the same object to a fragment
 * adapter, so every nested object is read at least twice. Details also reads one fragment for each
 * concrete cart item type that matches __typename, and toJson writes __typename and the fragment
 * fields into one shared object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.galvoto.type.SystemDiscount
import com.galvoto.type.adapter.SystemDiscount_ResponseAdapter

/**
 * NAME_SHADOWING and UNUSED_ANONYMOUS_PARAMETER are suppressed for every adapter in this object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CartItemDetailsFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level fragment. Each object-valued field goes through its nested
   * adapter, and scalar fields use the nullable scalar adapters.
   */
  object CartItemDetailsFragment : Adapter<com.galvoto.fragment.CartItemDetailsFragment> {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match on. For example, "coupon" sits at index 8, so it is handled by branch 8.
     * Reordering, inserting or removing a name without renumbering those branches would put values
     * into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "itemId",
      "quantity",
      "excludeFromBulkDiscounts",
      "salePrice",
      "discount",
      "price",
      "details",
      "bulkDiscount",
      "coupon",
      "seller",
      "systemDiscounts"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment {
      // Every field starts as null, and any field absent from the JSON stays null in the result.
      // There is no required-field check at this level.
      var itemId: String? = null
      var quantity: Int? = null
      var excludeFromBulkDiscounts: Boolean? = null
      var salePrice: com.galvoto.fragment.CartItemDetailsFragment.SalePrice? = null
      var discount: com.galvoto.fragment.CartItemDetailsFragment.Discount? = null
      var price: com.galvoto.fragment.CartItemDetailsFragment.Price? = null
      var details: com.galvoto.fragment.CartItemDetailsFragment.Details? = null
      var bulkDiscount: com.galvoto.fragment.CartItemDetailsFragment.BulkDiscount? = null
      var coupon: com.galvoto.fragment.CartItemDetailsFragment.Coupon? = null
      var seller: com.galvoto.fragment.CartItemDetailsFragment.Seller? = null
      var systemDiscounts: List<SystemDiscount?>? = null

      // Each pass reads one name and its value. Any result from selectName that is not a listed
      // index ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> excludeFromBulkDiscounts = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, so SalePrice.fromJson can call reader.rewind() on
          // it. nullable() lets a JSON null skip the nested adapter and produce null.
          3 -> salePrice = SalePrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> discount = Discount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> price = Price.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> details = Details.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> bulkDiscount = BulkDiscount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> coupon = Coupon.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> seller = Seller.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The outer nullable() allows the whole list to be null, and the inner one allows single
          // entries to be null. For example, [null, {...}] becomes a two-element list whose first
          // element is null.
          10 -> systemDiscounts = SystemDiscount_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is built from whatever was collected, with nulls kept for fields that were
      // absent or explicitly null.
      return com.galvoto.fragment.CartItemDetailsFragment(
        itemId = itemId,
        quantity = quantity,
        excludeFromBulkDiscounts = excludeFromBulkDiscounts,
        salePrice = salePrice,
        discount = discount,
        price = price,
        details = details,
        bulkDiscount = bulkDiscount,
        coupon = coupon,
        seller = seller,
        systemDiscounts = systemDiscounts
      )
    }

    /**
     * Writes only name/value pairs and never opens or closes an object itself, so the caller must
     * already have begun the enclosing JSON object. Fields are written in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment) {
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("quantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("excludeFromBulkDiscounts")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.excludeFromBulkDiscounts)
      writer.name("salePrice")
      // The obj wrapper opens and closes a JSON object around SalePrice's output, and a null
      // salePrice is written as a JSON null instead.
      SalePrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.salePrice)
      writer.name("discount")
      Discount.obj(true).nullable().toJson(writer, customScalarAdapters, value.discount)
      writer.name("price")
      Price.obj(true).nullable().toJson(writer, customScalarAdapters, value.price)
      writer.name("details")
      Details.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
      writer.name("bulkDiscount")
      BulkDiscount.obj(true).nullable().toJson(writer, customScalarAdapters, value.bulkDiscount)
      writer.name("coupon")
      Coupon.obj(true).nullable().toJson(writer, customScalarAdapters, value.coupon)
      writer.name("seller")
      Seller.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller)
      writer.name("systemDiscounts")
      SystemDiscount_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.systemDiscounts)
    }
  }

  /**
   * Wraps a money value. The object's __typename is captured here, and its remaining fields are
   * read by MoneyFragment from the same JSON object.
   */
  object SalePrice : Adapter<com.galvoto.fragment.CartItemDetailsFragment.SalePrice> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Requires a rewindable reader, which the obj(true) wrapper in the parent adapter provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.SalePrice {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above may have moved past fields that MoneyFragment needs. Rewinding returns to
      // the start of the object, so the fragment adapter reads every field from the beginning.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      // If the object had no __typename, the !! throws a NullPointerException.
      return com.galvoto.fragment.CartItemDetailsFragment.SalePrice(
        __typename = __typename!!,
        moneyFragment = moneyFragment
      )
    }

    /**
     * __typename is written first, and the money fields follow in the same JSON object, since the
     * fragment adapter writes names without opening a new object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.SalePrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
  }

  /**
   * Follows the same two-pass read as SalePrice: it captures __typename, rewinds, and then reads
   * the object as a MoneyFragment.
   */
  object Discount : Adapter<com.galvoto.fragment.CartItemDetailsFragment.Discount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * A rewindable reader is needed here because of the rewind below, and obj(true) in the parent
     * supplies one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.Discount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, MoneyFragment would start reading after the fields already consumed
      // by the __typename scan.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartItemDetailsFragment.Discount(
        __typename = __typename!!,
        moneyFragment = moneyFragment
      )
    }

    /**
     * Writes __typename, then the money fields, into the object that the obj wrapper has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.Discount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
  }

  /**
   * Handles price with the same structure as SalePrice and Discount, delegating everything except
   * __typename to MoneyFragment.
   */
  object Price : Adapter<com.galvoto.fragment.CartItemDetailsFragment.Price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.Price {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets MoneyFragment see the whole object, including __typename.
      reader.rewind()
      val moneyFragment = MoneyFragmentImpl_ResponseAdapter.MoneyFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartItemDetailsFragment.Price(
        __typename = __typename!!,
        moneyFragment = moneyFragment
      )
    }

    /**
     * The output layout matches fromJson's input: one object holding __typename and the money
     * fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoneyFragmentImpl_ResponseAdapter.MoneyFragment.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
  }

  /**
   * Captures __typename, then rewinds and reads the rest through CartItemBulkDiscountFragment.
   */
  object BulkDiscount : Adapter<com.galvoto.fragment.CartItemDetailsFragment.BulkDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.BulkDiscount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered object before the fragment adapter reads
      // it.
      reader.rewind()
      val cartItemBulkDiscountFragment = CartItemBulkDiscountFragmentImpl_ResponseAdapter.CartItemBulkDiscountFragment.fromJson(reader, customScalarAdapters)
      return com.galvoto.fragment.CartItemDetailsFragment.BulkDiscount(
        __typename = __typename!!,
        cartItemBulkDiscountFragment = cartItemBulkDiscountFragment
      )
    }

    /**
     * The fragment's fields are written into the same object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.BulkDiscount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CartItemBulkDiscountFragmentImpl_ResponseAdapter.CartItemBulkDiscountFragment.toJson(writer, customScalarAdapters, value.cartItemBulkDiscountFragment)
    }
  }

  /**
   * Handles a polymorphic item. The interface fragment is always read, and each concrete-type
   * fragment is read only when __typename matches. The object can therefore be read up to nine
   * times, once for the scan, once for the interface and up to seven times for the type fragments.
   */
  object Details : Adapter<com.galvoto.fragment.CartItemDetailsFragment.Details> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.Details {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with a message instead of reaching a later !!. A non-null
      // __typename is needed both for the type matching below and for the constructor.
      check(__typename != null) { "__typename was not found" }

      reader.rewind()
      // The interface fragment is read unconditionally, whatever the concrete type is.
      val cartItemInterfaceFragment = CartItemInterfaceFragmentImpl_ResponseAdapter.CartItemInterfaceFragment.fromJson(reader, customScalarAdapters)

      // Each type-conditional fragment is read only when the concrete __typename matches
      val cartItemAlbumFragment = if (possibleTypes("CartItemAlbum").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Every matching fragment read starts with its own rewind, because the previous read has
        // already consumed the object.
        reader.rewind()
        CartItemAlbumFragmentImpl_ResponseAdapter.CartItemAlbumFragment.fromJson(reader, customScalarAdapters)
      } else {
        // A non-matching type leaves this fragment null. For example, with __typename
        // "CartItemTrack", only the CartItemTrack check below passes, so cartItemAlbumFragment is
        // null.
        null
      }

      val cartItemNegotiationFragment = if (possibleTypes("CartItemNegotiation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Reads the negotiation fields from the start of the object once the type check passes.
        CartItemNegotiationFragmentImpl_ResponseAdapter.CartItemNegotiationFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val cartItemSoundKitFragment = if (possibleTypes("CartItemSoundKit").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Reached only when __typename matches the possible type named in the check above.
        CartItemSoundKitFragmentImpl_ResponseAdapter.CartItemSoundKitFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val cartItemTrackFragment = if (possibleTypes("CartItemTrack").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // For __typename "CartItemTrack", this is the only type-specific fragment read, and the
        // other six stay null.
        CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val cartItemServiceInvoicePaymentFragment = if (possibleTypes("CartItemServiceInvoicePayment").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Like the branches above, this reads from a freshly rewound reader.
        CartItemServiceInvoicePaymentFragmentImpl_ResponseAdapter.CartItemServiceInvoicePaymentFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val cartItemMerchandiseFragment = if (possibleTypes("CartItemMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Only a __typename that matches the merchandise type check above leads here.
        CartItemMerchandiseFragmentImpl_ResponseAdapter.CartItemMerchandiseFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val cartItemServiceFragment = if (possibleTypes("CartItemService").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // If __typename matches none of the seven checks, all seven type fragments are null and
        // only the interface fragment is filled.
        CartItemServiceFragmentImpl_ResponseAdapter.CartItemServiceFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // __typename is known to be non-null here because of the check above, so no !! is needed.
      return com.galvoto.fragment.CartItemDetailsFragment.Details(
        __typename = __typename,
        cartItemInterfaceFragment = cartItemInterfaceFragment,
        cartItemAlbumFragment = cartItemAlbumFragment,
        cartItemNegotiationFragment = cartItemNegotiationFragment,
        cartItemSoundKitFragment = cartItemSoundKitFragment,
        cartItemTrackFragment = cartItemTrackFragment,
        cartItemServiceInvoicePaymentFragment = cartItemServiceInvoicePaymentFragment,
        cartItemMerchandiseFragment = cartItemMerchandiseFragment,
        cartItemServiceFragment = cartItemServiceFragment
      )
    }

    /**
     * Writes __typename and the interface fragment, then each type fragment that is non-null. All
     * of them share one JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.Details) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CartItemInterfaceFragmentImpl_ResponseAdapter.CartItemInterfaceFragment.toJson(writer, customScalarAdapters, value.cartItemInterfaceFragment)
      // Null fragments are skipped entirely, so an item whose type matched nothing gets no
      // type-specific fields in its output.
      value.cartItemAlbumFragment?.let { CartItemAlbumFragmentImpl_ResponseAdapter.CartItemAlbumFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemNegotiationFragment?.let { CartItemNegotiationFragmentImpl_ResponseAdapter.CartItemNegotiationFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemSoundKitFragment?.let { CartItemSoundKitFragmentImpl_ResponseAdapter.CartItemSoundKitFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemTrackFragment?.let { CartItemTrackFragmentImpl_ResponseAdapter.CartItemTrackFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemServiceInvoicePaymentFragment?.let { CartItemServiceInvoicePaymentFragmentImpl_ResponseAdapter.CartItemServiceInvoicePaymentFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemMerchandiseFragment?.let { CartItemMerchandiseFragmentImpl_ResponseAdapter.CartItemMerchandiseFragment.toJson(writer, customScalarAdapters, it) }
      value.cartItemServiceFragment?.let { CartItemServiceFragmentImpl_ResponseAdapter.CartItemServiceFragment.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Captures __typename, rewinds, and reads the rest of the coupon object through
   * CartItemCouponFragment.
   */
  object Coupon : Adapter<com.galvoto.fragment.CartItemDetailsFragment.Coupon> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.Coupon {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the coupon fragment read the object from its first field.
      reader.rewind()
      val cartItemCouponFragment = CartItemCouponFragmentImpl_ResponseAdapter.CartItemCouponFragment.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException if the coupon object had no __typename.
      return com.galvoto.fragment.CartItemDetailsFragment.Coupon(
        __typename = __typename!!,
        cartItemCouponFragment = cartItemCouponFragment
      )
    }

    /**
     * The coupon fragment's fields follow __typename in the same JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.Coupon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CartItemCouponFragmentImpl_ResponseAdapter.CartItemCouponFragment.toJson(writer, customScalarAdapters, value.cartItemCouponFragment)
    }
  }

  /**
   * Captures __typename, rewinds, and reads the seller object through SimpleProfileFragment.
   */
  object Seller : Adapter<com.galvoto.fragment.CartItemDetailsFragment.Seller> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CartItemDetailsFragment.Seller {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, SimpleProfileFragment would miss the fields already passed by the
      // __typename scan.
      reader.rewind()
      val simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)
      // A seller object without __typename fails here with a NullPointerException from the !!.
      return com.galvoto.fragment.CartItemDetailsFragment.Seller(
        __typename = __typename!!,
        simpleProfileFragment = simpleProfileFragment
      )
    }

    /**
     * __typename and the profile fields are written into the one object that the obj wrapper
     * opens.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.CartItemDetailsFragment.Seller) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }
}

/*
 * Describes, as Apollo compiled selections, the fields a cart item details fragment reads: item
 * id, quantity, the bulk-discount flag, three Money amounts, the polymorphic details, bulk
 * discount, coupon, seller and system discounts. Each private list is the sub-selection of one
 * object field in __root and mostly delegates to a sibling FragmentSelections object's __root. The
 * full tree is therefore assembled when this object is first initialized.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CartItemBulkDiscount
import com.galvoto.type.CartItemCoupon
import com.galvoto.type.CartItemInterface
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Money
import com.galvoto.type.Profile
import com.galvoto.type.SystemDiscount

/**
 * Every member is an immutable list built once during object initialization. That initialization
 * runs top to bottom, and __root reads the private lists, so they must stay above it.
 */
public object CartItemDetailsFragmentSelections {
  /**
   * __typename is requested as non-null next to the Money fragment, so the runtime can check that
   * the returned object is a Money before it applies the MoneyFragmentSelections fields.
   */
  private val __salePrice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    )
    .selections(
      MoneyFragmentSelections.__root
    )
    .build()
  )

  /**
   * Has the same content as __salePrice and is used for discount; editing one list does not change
   * the others.
   */
  private val __discount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    )
    .selections(
      MoneyFragmentSelections.__root
    )
    .build()
  )

  /**
   * Has the same content again, for price. All three Money fields take their inner fields from
   * MoneyFragmentSelections.__root.
   */
  private val __price: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    )
    .selections(
      MoneyFragmentSelections.__root
    )
    .build()
  )

  /**
   * Resolves the polymorphic details field by __typename. The CartItemInterface fragment matches
   * all eight listed types and supplies the shared fields, and each later fragment adds the fields
   * of one type. For example, __typename CartItemTrack matches both the interface fragment and the
   * CartItemTrack fragment, giving memberId, title, subTitle, artwork, hls, bundle and id.
   * NotAvailableCartItem has no fragment of its own, so it gets only the interface fields. A new
   * item type must also be listed in possibleTypes to receive the shared fields.
   */
  private val __details: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemInterface",
      possibleTypes = listOf("CartItemAlbum", "CartItemMerchandise", "CartItemNegotiation", "CartItemService", "CartItemServiceInvoicePayment", "CartItemSoundKit", "CartItemTrack", "NotAvailableCartItem")
    )
    .selections(
      CartItemInterfaceFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemAlbum",
      possibleTypes = listOf("CartItemAlbum")
    )
    .selections(
      CartItemAlbumFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemNegotiation",
      possibleTypes = listOf("CartItemNegotiation")
    )
    .selections(
      CartItemNegotiationFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemSoundKit",
      possibleTypes = listOf("CartItemSoundKit")
    )
    .selections(
      CartItemSoundKitFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemTrack",
      possibleTypes = listOf("CartItemTrack")
    )
    .selections(
      CartItemTrackFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemServiceInvoicePayment",
      possibleTypes = listOf("CartItemServiceInvoicePayment")
    )
    .selections(
      CartItemServiceInvoicePaymentFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemMerchandise",
      possibleTypes = listOf("CartItemMerchandise")
    )
    .selections(
      CartItemMerchandiseFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemService",
      possibleTypes = listOf("CartItemService")
    )
    .selections(
      CartItemServiceFragmentSelections.__root
    )
    .build()
  )

  /**
   * Wraps CartItemBulkDiscountFragmentSelections behind a __typename check whose only possible
   * type is CartItemBulkDiscount.
   */
  private val __bulkDiscount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemBulkDiscount",
      possibleTypes = listOf("CartItemBulkDiscount")
    )
    .selections(
      CartItemBulkDiscountFragmentSelections.__root
    )
    .build()
  )

  /**
   * Follows the same pattern for the coupon and delegates to CartItemCouponFragmentSelections.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemCoupon",
      possibleTypes = listOf("CartItemCoupon")
    )
    .selections(
      CartItemCouponFragmentSelections.__root
    )
    .build()
  )

  /**
   * The seller is read through SimpleProfileFragmentSelections, with Profile as its only possible
   * type.
   */
  private val __seller: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Profile",
      possibleTypes = listOf("Profile")
    )
    .selections(
      SimpleProfileFragmentSelections.__root
    )
    .build()
  )

  /**
   * None of these fields wraps its type in notNull, so each one may come back null. Scalars carry
   * no sub-selection, and object fields attach the private lists above. systemDiscounts is a list
   * of SystemDiscount with no nested fields selected.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "excludeFromBulkDiscounts",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "salePrice",
      type = Money.type
    )
    .selections(__salePrice)
    .build(),
    CompiledField.Builder(
      name = "discount",
      type = Money.type
    )
    .selections(__discount)
    .build(),
    CompiledField.Builder(
      name = "price",
      type = Money.type
    )
    .selections(__price)
    .build(),
    CompiledField.Builder(
      name = "details",
      type = CartItemInterface.type
    )
    .selections(__details)
    .build(),
    CompiledField.Builder(
      name = "bulkDiscount",
      type = CartItemBulkDiscount.type
    )
    .selections(__bulkDiscount)
    .build(),
    CompiledField.Builder(
      name = "coupon",
      type = CartItemCoupon.type
    )
    .selections(__coupon)
    .build(),
    CompiledField.Builder(
      name = "seller",
      type = Profile.type
    )
    .selections(__seller)
    .build(),
    CompiledField.Builder(
      name = "systemDiscounts",
      type = SystemDiscount.type.list()
    ).build()
  )
}

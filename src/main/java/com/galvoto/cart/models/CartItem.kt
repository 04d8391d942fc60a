/*
 * Describes one cart line: its id, optional coupon, content, type, list and sale prices,
 * bulk-discount exclusion and system discounts, and parcels them field by field. The Parcel
 * constructor reads in exactly the order writeToParcel writes, so any new field must go in the
 * same position on both sides.
 */
package com.galvoto.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.transactions.Money

class CartItem(
    val id: String,
    val coupon: CartCoupon?,
    val contentCart: CartContentInterface,
    val type: CartItemType,
    val price: Money,
    val salePrice: Money,
    val excludeFromBulkDiscount: Boolean = false,
    val systemDiscounts: List<SystemDiscountType>
): Parcelable {
    /**
     * An item counts as free only when the sale price is exactly 0.0; an amount such as 0.001
     * counts as paid.
     */
    val isItemFree get() = salePrice.amount == 0.0

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else CartCoupon(parcel.readString(), parcel.readString()!!),
        parcel.readParcelable(CartItem::class.java.classLoader)!!,
        CartItemType.valueOf(parcel.readString()!!),
        parcel.readParcelable(CartItem::class.java.classLoader)!!,
        parcel.readParcelable(CartItem::class.java.classLoader)!!,
        parcel.readInt() != 0,
        List(parcel.readInt()) {SystemDiscountType.valueOf(parcel.readString()!!)}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if(coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(contentCart, flags)
        // Enums are written by name and restored with valueOf, so renaming or removing a constant
        // makes parcels carrying the old name throw when read.
        parcel.writeString(type.name)
        parcel.writeParcelable(price, flags)
        parcel.writeParcelable(salePrice, flags)
        // The boolean is written as 1 or 0, and the constructor reads any non-zero value as true.
        parcel.writeInt(if(excludeFromBulkDiscount) 1 else 0)

        parcel.writeInt(systemDiscounts.size)
        systemDiscounts.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}

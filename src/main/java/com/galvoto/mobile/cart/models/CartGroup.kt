/*
 * Represents one musician's share of the cart: its items, coupon, money totals and optional bulk
 * discounts. initWith builds it from the API group and gives up entirely when the musician or
 * coupon cannot be converted, while items and discounts that fail to convert are simply dropped.
 * The Parcelable side writes every nested object inline, and CREATOR reads them back in exactly
 * the same sequence, so the two must change together.
 */
package com.galvoto.mobile.cart.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.cart.models.CartGroupAPI
import com.galvoto.models.Musician

class CartGroup constructor(val id: Int,
                            val musician: Musician,
                            val items: List<CartItem<*>>,
                            val coupon: Coupon,
                            val gross: Double,
                            val discount: Double,
                            val total: Double,
                            val bulkDiscounts: List<CartDiscount>?) : Parcelable {


    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(musician, flags)
        // The item count goes before the items so the reader knows how many to read.
        parcel.writeInt(items.size)
        for (anItemFromItems in items) {
            anItemFromItems.writeToParcel(parcel, flags)
        }

        coupon.writeToParcel(parcel, flags)
        parcel.writeDouble(gross)
        parcel.writeDouble(discount)
        parcel.writeDouble(total)

        // A 0/1 flag tells a null list apart from an empty one. A null list writes only 0, while
        // an empty list writes 1 and then a count of 0.
        if (bulkDiscounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bulkDiscounts.size)
            for (anItemFromBulkDiscounts in bulkDiscounts) {
                anItemFromBulkDiscounts.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartGroup> = object : Parcelable.Creator<CartGroup> {
            override fun createFromParcel(parcel: Parcel): CartGroup {
                val id = parcel.readInt()
                // CartGroup's class loader is passed so the Musician class can be resolved. The !!
                // relies on writeToParcel always writing a musician.
                val musician: Musician = parcel.readParcelable(CartGroup::class.java.classLoader)!!

                val items = mutableListOf<CartItem<*>>()
                // The range bound is evaluated once, so the count is read before the first item.
                for (i in 0 until parcel.readInt()) {
                    items.add(CartItem.CREATOR.createFromParcel(parcel))
                }

                val coupon = Coupon.CREATOR.createFromParcel(parcel)
                val gross = parcel.readDouble()
                val discount = parcel.readDouble()
                val total = parcel.readDouble()

                val bulkDiscounts: MutableList<CartDiscount>?
                if (parcel.readInt() == 0) {
                    bulkDiscounts = null
                } else {
                    bulkDiscounts = mutableListOf()
                    for (i in 0 until parcel.readInt()) {
                        bulkDiscounts.add(CartDiscount.CREATOR.createFromParcel(parcel))
                    }
                }

                return CartGroup(id, musician, items, coupon, gross, discount, total, bulkDiscounts)
            }

            override fun newArray(size: Int): Array<CartGroup?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(cartGroup: CartGroupAPI?): CartGroup? {
            if (cartGroup == null) return null

            // Both the musician and the coupon are non-null in the constructor, so a failed
            // conversion of either drops the whole group.
            val musician = Musician.initWith(cartGroup.musician) ?: return null
            val items = cartGroup.items.mapNotNull { CartItem.initWith(it) }
            val coupon = Coupon.initWith(cartGroup.coupon) ?: return null
            val bulkDiscounts = cartGroup.bulkDiscounts?.mapNotNull { CartDiscount.initWith(it) }

            // The discount is taken from the API group, so it agrees with its gross and total.
            return CartGroup(cartGroup.id, musician, items, coupon, cartGroup.gross, cartGroup.discount, cartGroup.total, bulkDiscounts)
        }
    }

}

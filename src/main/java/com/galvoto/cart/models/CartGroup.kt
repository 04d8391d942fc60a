/*
 * Groups one profile's cart items with their quantity, optional coupon, total and payment
 * settings, and lets the group travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle fields in the same order: profile, item count then the items, quantity,
 * coupon flag then the coupon, total, and payment settings.
 */
package com.galvoto.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.musician.Profile

class CartGroup(
    val profile: Profile,
    val items: List<CartItem>,
    val quantity: Int,
    val coupon: CartCoupon?,
    val total: Double,
    val cartPaymentSettings: CartPaymentSettings
): Parcelable {
    /**
     * An empty items list returns true, since all() holds over no elements.
     */
    fun isAllTheItemsProKitApplied(): Boolean {
        return items.all { it.systemDiscounts.contains(SystemDiscountType.PRO_KIT_DISCOUNT) }
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CartGroup::class.java.classLoader)!!,
        List(parcel.readInt()) { CartItem.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else CartCoupon(parcel.readString(), parcel.readString()!!),
        parcel.readDouble(),
        CartPaymentSettings.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(profile, flags)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(quantity)
        // The 0/1 flag tells the reader whether coupon data follows. The constructor rebuilds
        // CartCoupon from two strings, so the coupon must write exactly those two strings for the
        // fields after it to line up.
        if(coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(total)
        cartPaymentSettings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartGroup>{
        override fun createFromParcel(parcel: Parcel): CartGroup {
            return CartGroup(parcel)
        }

        override fun newArray(size: Int): Array<CartGroup?> {
            return arrayOfNulls(size)
        }
    }
}

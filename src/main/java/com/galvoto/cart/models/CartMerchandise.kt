/*
 * Supplies merchandise content for a cart item through CartContentInterface, with a fixed type
 * label and placeholder, and never allows license editing. The Parcel constructor reads memberId,
 * title, subtitle and artwork in the order writeToParcel writes them, and artwork may be null on
 * both sides.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.Avatar

class CartMerchandise(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?
) : CartContentInterface {

    override val typeRes: Int = R.string.lb_merchandise
    override val placeholderRes: Int = R.drawable.ic_placeholder_merchandise_88
    override fun isAbleToEditLicense(): Boolean = false

    /**
     * Ignores the subtitle field and returns the merchandise type label resolved against the given
     * context.
     */
    override fun getCartSubtitle(context: Context): String {
        return typeRes.idToString(context)
    }

    /**
     * The three strings are force-unwrapped, so a parcel holding null in any of those slots throws
     * on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CartMerchandise::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartMerchandise> {
        override fun createFromParcel(parcel: Parcel): CartMerchandise {
            return CartMerchandise(parcel)
        }

        override fun newArray(size: Int): Array<CartMerchandise?> {
            return arrayOfNulls(size)
        }
    }
}

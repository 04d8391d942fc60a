/*
 * Holds one bulk-discount offer and lets it be passed around as a Parcelable. initWith converts
 * the API model and narrows its three counts with toInt. writeToParcel and CREATOR must keep the
 * same field order: int, int, string, string, int, string.
 */
package com.galvoto.mobile.cart.models

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.cart.models.CartDiscountAPI

class CartDiscount(val addMore: Int, var freeTracks: Int, val licenseTitle: String, val message: String, val minimumTrackPurchase: Int, val title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0

    }

    /**
     * Writes the fields in constructor order. CartGroup calls this directly to embed each discount
     * inline in its own parcel, so nothing else may be written here without the reader changing
     * too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addMore)
        parcel.writeInt(freeTracks)
        parcel.writeString(licenseTitle)
        parcel.writeString(message)
        parcel.writeInt(minimumTrackPurchase)
        parcel.writeString(title)
    }

    companion object {
        fun initWith(cartDiscount: CartDiscountAPI?): CartDiscount? {
            if (cartDiscount == null) {
                return null
            }
            return CartDiscount(
                    cartDiscount.addMore.toInt(),
                    cartDiscount.freeTracks.toInt(),
                    cartDiscount.licenseTitle,
                    cartDiscount.message,
                    cartDiscount.minimumTrackPurchase.toInt(),
                    cartDiscount.title
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CartDiscount> = object : Parcelable.Creator<CartDiscount> {
            override fun createFromParcel(parcel: Parcel): CartDiscount {
                // Reads the fields back in write order. Each !! assumes the string was written
                // non-null, which holds because the constructor only accepts non-null Strings.
                return CartDiscount(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CartDiscount?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcelable wallet amount and enabled flag, defaulting to 0.0 and false. PaymentCartMethods
 * writes and reads it inline inside its own parcel, so its two values, a double and then an int
 * flag, fill a fixed slot within that larger sequence.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

class WalletCheckout(
    val amount: Double = 0.0,
    val isEnable: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletCheckout> {
        override fun createFromParcel(parcel: Parcel): WalletCheckout {
            return WalletCheckout(parcel)
        }

        override fun newArray(size: Int): Array<WalletCheckout?> {
            return arrayOfNulls(size)
        }
    }
}

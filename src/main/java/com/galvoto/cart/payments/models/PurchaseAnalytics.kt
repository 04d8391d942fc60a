/*
 * Parcelable holder for a purchase's net, gross and discount amounts plus its item count. The four
 * primitives are written as double, int, double, double, and the constructor must read them in
 * that order, because a parcel stores no field names and a swapped read would misalign every value
 * after it.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

class PurchaseAnalytics(
    val net: Double,
    val totalItems: Int,
    val gross: Double,
    val discount: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(net)
        parcel.writeInt(totalItems)
        parcel.writeDouble(gross)
        parcel.writeDouble(discount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseAnalytics> {
        override fun createFromParcel(parcel: Parcel): PurchaseAnalytics {
            return PurchaseAnalytics(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseAnalytics?> {
            return arrayOfNulls(size)
        }
    }
}

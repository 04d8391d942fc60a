/*
 * Pairs a service fee setting with an optional message (empty by default) and carries both across
 * a Parcel as two strings.
 */
package com.galvoto.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.auth.ServiceFeeSettingType

class CartPaymentSettings(val feeType: ServiceFeeSettingType, val message: String = ""): Parcelable {
    protected constructor(parcel: Parcel) : this(
        ServiceFeeSettingType.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by constant name and restored with valueOf, so renaming a constant
        // breaks already written parcels, and an unknown name throws IllegalArgumentException.
        parcel.writeString(feeType.name)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPaymentSettings> = object : Parcelable.Creator<CartPaymentSettings> {
            override fun createFromParcel(parcel: Parcel) = CartPaymentSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CartPaymentSettings>(size)
        }
    }
}

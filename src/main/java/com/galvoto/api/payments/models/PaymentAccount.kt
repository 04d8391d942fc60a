/*
 * Models a payment account that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR must read them back in that same
 * order.
 */
package com.galvoto.api.payments.models

import android.os.Parcel
import android.os.Parcelable

class PaymentAccount(
    var type: PaymentAccountType,
    var connected: Boolean,
    var token: String,
    var email: String? = ""
) : Parcelable {

    enum class PaymentAccountType(val value: String) {
        PAYPAL("paypal"),
        STRIPE("stripe")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccount> = object : Parcelable.Creator<PaymentAccount> {
            override fun createFromParcel(`in`: Parcel) = PaymentAccount(
                type = PaymentAccountType.valueOf(`in`.readString()!!),
                connected = `in`.readInt() != 0,
                token = `in`.readString()!!,
                email = `in`.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentAccount>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(if (connected) 1 else 0)
        dest.writeString(token)
        dest.writeString(email)
    }
}

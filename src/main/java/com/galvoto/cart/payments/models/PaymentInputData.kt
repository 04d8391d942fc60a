/*
 * Parcelable input for a payment step, holding a nullable wallet choice, a currency, a session id
 * and an optional cart id, read back in the order written.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentInputData(
    val useWallet: Boolean?,
    val currencyCode: String,
    val v2SessionId: String,
    val cartId: String? = null
) : Parcelable {
    /**
     * The nullable Boolean takes one or two Ints: a presence flag, then the value only when the
     * flag is non-zero, so null, false and true travel as [0], [1,0] and [1,1].
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (useWallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useWallet) 1 else 0)
        }
        parcel.writeString(currencyCode)
        parcel.writeString(v2SessionId)
        // cartId may be null and is read back without an assertion, unlike the two required
        // strings.
        parcel.writeString(cartId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentInputData> {
        override fun createFromParcel(parcel: Parcel): PaymentInputData {
            return PaymentInputData(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInputData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a cart's payment setup (ids, a PayPal flag, the nested wallet, merchant ids and
 * currency) between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them. The wallet is written and read inline, in the
 * middle of this parcel, so any added or moved field must change both sides together.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

class PaymentCartMethods(
    val id: String,
    val isPayPalMultiPartEnable: Boolean,
    var wallet: WalletCheckout = WalletCheckout(),
    val sessionId: String,
    val clientId: String,
    val merchantIds: List<String>,
    val currencyCode: String
) : Parcelable {
    /**
     * Each String read is asserted with !!, so a parcel holding null at any of these positions
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        WalletCheckout.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean travels as an Int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isPayPalMultiPartEnable) 1 else 0)
        wallet.writeToParcel(parcel, flags)
        parcel.writeString(sessionId)
        parcel.writeString(clientId)
        parcel.writeStringList(merchantIds)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCartMethods> {
        override fun createFromParcel(parcel: Parcel): PaymentCartMethods {
            return PaymentCartMethods(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCartMethods?> {
            return arrayOfNulls(size)
        }
    }
}

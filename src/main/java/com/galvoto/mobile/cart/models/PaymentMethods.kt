/*
 * Records which of three payment providers are available and lets that set travel through a
 * Parcel, each Boolean written as 1 or 0 in the same fixed order it is read back.
 */
package com.galvoto.mobile.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.cart.models.PaymentMethodsAPI

class PaymentMethods(
    val isPaypalAvailable: Boolean,
    val isWalletAvailable: Boolean,
    val isStripeAvailable: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPaypalAvailable) 1 else 0)
        parcel.writeInt(if (isWalletAvailable) 1 else 0)
        parcel.writeInt(if (isStripeAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = object : Parcelable.Creator<PaymentMethods> {
            override fun createFromParcel(parcel: Parcel): PaymentMethods {
                return PaymentMethods(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentMethods?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null only for a null API object; a flag the API leaves null counts as
         * unavailable, so paypal null, wallet true and stripe null give (false, true, false).
         */
        fun initWith(api: PaymentMethodsAPI?): PaymentMethods? {

            return if (api == null) null else PaymentMethods(
                api.paypal ?: false,
                api.wallet ?: false,
                api.stripe ?: false
            )
        }
    }

}

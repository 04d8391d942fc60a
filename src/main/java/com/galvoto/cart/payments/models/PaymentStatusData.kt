/*
 * Mutable, parcelable record of a payment's status: an id, a PaymentStatusType, a code, a reason
 * and optional invoice details. Each nullable non-string field is preceded by an Int flag, 0 for
 * absent and 1 for present. The constructor reads those flags in the same sequence that
 * writeToParcel writes them.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentStatusData(
    var id: String? = null,
    var status: PaymentStatusType? = null,
    var code: String? = null,
    var reason: String? = null,
    var invoiceDetails: PaymentInvoiceDetails? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) {
                return@let null
            }
            return@let PaymentStatusType.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) {
                return@let null
            }
            // Invoice details are read inline from the current parcel position, matching the
            // direct writeToParcel call on the writing side.
            return@let PaymentInvoiceDetails.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        status.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(code)
        parcel.writeString(reason)
        invoiceDetails.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentStatusData> {
        override fun createFromParcel(parcel: Parcel): PaymentStatusData {
            return PaymentStatusData(parcel)
        }

        override fun newArray(size: Int): Array<PaymentStatusData?> {
            return arrayOfNulls(size)
        }
    }
}

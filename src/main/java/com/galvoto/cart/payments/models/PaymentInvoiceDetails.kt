/*
 * Parcelable pair of an invoice id and an encrypted invoice id, both nullable. The parcel
 * constructor reads the two strings in the same order that writeToParcel writes them, so a null
 * written for either field comes back as null.
 */
package com.galvoto.cart.payments.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentInvoiceDetails(val invoiceId: String?, val encryptedInvoiceId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(encryptedInvoiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentInvoiceDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentInvoiceDetails {
            return PaymentInvoiceDetails(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInvoiceDetails?> {
            return arrayOfNulls(size)
        }
    }
}

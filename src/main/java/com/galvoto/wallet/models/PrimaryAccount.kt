/*
 * A withdrawal destination with an id, a display label and a type string, sent between components
 * as a Parcelable.
 */
package com.galvoto.wallet.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.wallet.R

class PrimaryAccount(val id: String?, val label: String, val accountType: String?) : Parcelable {

    fun getAccountTypeIconRes() : Int {
        // Case-sensitive exact match, so "PayPal", null or any other type falls back to the bank
        // icon.
        return if(accountType == "paypal") {
            R.drawable.ic_paypal_24
        } else {
            R.drawable.ic_bank_24
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(accountType)
    }

    class Creator : Parcelable.Creator<PrimaryAccount> {
        override fun createFromParcel(parcel: Parcel): PrimaryAccount {
            // label is non-null, so a parcel holding null in its place throws here.
            return PrimaryAccount(parcel.readString(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<PrimaryAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryAccount> = Creator()
    }

}

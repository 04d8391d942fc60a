/*
 * Holds the party paying under a billing agreement: email, first and last name, and payer id, all
 * non-null. initWith converts a PayerAPI and throws ParsingException naming the first missing
 * field. initWithSafe runs that call through AnalyticsManager.runSafelyAndLog. The Parcel
 * constructor restores the four strings in the order writeToParcel wrote them.
 */
package com.galvoto.mobile.account.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.me.models.PayerAPI
import com.galvoto.global.exceptions.ParsingException

class Payer(val email: String,
            val firstName: String,
            val lastName: String,
            val payerId: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(payerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Payer> = object : Parcelable.Creator<Payer> {
            override fun createFromParcel(parcel: Parcel): Payer {
                return Payer(parcel)
            }

            override fun newArray(size: Int): Array<Payer?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(payer: PayerAPI?): Payer {
            return payer?.run {
                Payer(
                    email ?: throw ParsingException.decodingException(this.toString(), "PayerAPI.email is Null"),
                    firstName ?: throw ParsingException.decodingException(this.toString(), "PayerAPI.first_name is Null"),
                    lastName ?: throw ParsingException.decodingException(this.toString(), "PayerAPI.last_name is Null"),
                    payerId ?: throw ParsingException.decodingException(this.toString(), "PayerAPI.payer_id is Null")
                )
            } ?: throw ParsingException.decodingException(payer.toString(), "PayerAPI is Null")
        }

        fun initWithSafe(payer: PayerAPI?): Payer? {
            return AnalyticsManager.runSafelyAndLog { initWith(payer) }
        }
    }
}

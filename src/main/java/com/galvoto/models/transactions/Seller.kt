/*
 * Holds a seller's contact details and optional musician Profile as a Parcelable, built from the
 * transactions API's seller model. initWith throws ParsingException on null input, while
 * initWithSafe runs the same conversion inside AnalyticsManager.runSafelyAndLog. When parceling,
 * an int flag goes before the profile so the reader knows whether profile fields follow.
 */
package com.galvoto.models.transactions

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.musician.Profile

class Seller(
        var email: String,
        var name: String,
        var uri: String,
        var id: Int,
        var profile: Profile?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(name)
        dest.writeString(uri)
        dest.writeInt(id)
        // The flag must come right after id, because createFromParcel reads it at that position: 0
        // means no profile, and any other value makes Profile.CREATOR read the fields that follow.
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profile?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Seller> = object : Parcelable.Creator<Seller> {
            override fun createFromParcel(parcel: Parcel): Seller {
                return Seller(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        // A flag of 0 marks a missing profile
                        if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Seller?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(sellerAPI: TransactionAPI.SellerAPI?): Seller? {
            val api = if (sellerAPI != null) sellerAPI else null
            // A null input reaches this throw, with sellerAPI.toString() giving the string "null"
            // as the data.
            api ?: throw ParsingException.decodingException(sellerAPI.toString(), "sellerAPI is Null")

            // Non-null input always yields a Seller here, so this path never returns null.
            return Seller(
                    email = api.email,
                    name = api.name,
                    uri = api.uri,
                    id = api.id,
                    profile = Profile.initWith(api.profile)
            )

        }

        fun initWithSafe(sellerAPI: TransactionAPI.SellerAPI?) =
                AnalyticsManager.runSafelyAndLog {
                    initWith(sellerAPI)
                }
    }
}

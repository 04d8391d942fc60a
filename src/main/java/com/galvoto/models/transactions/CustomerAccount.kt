/*
 * Represents a customer's account (id, type, version and an optional profile), built from
 * TransactionAPI.CustomerAccountAPI and passed through Parcels. initWith throws a ParsingException
 * for a null input. initWithSafe wraps it for callers, such as Customer, that accept a missing
 * account. The type is normalised by AccountType.initWith, so unknown type strings become GUEST.
 */
package com.galvoto.models.transactions

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.musician.Profile

class CustomerAccount(
        var id : Int,
        var type : AccountType,
        var version : Int,
        var profile : Profile?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        AccountType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type.name)
        parcel.writeInt(version)
        // The profile is written inline behind a 0/1 presence flag, which the Parcel constructor
        // checks before it calls Profile.CREATOR.
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomerAccount> = object : Parcelable.Creator<CustomerAccount> {
            override fun createFromParcel(parcel: Parcel): CustomerAccount {
                return CustomerAccount(parcel)
            }

            override fun newArray(size: Int): Array<CustomerAccount?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(customerAccountAPI: TransactionAPI.CustomerAccountAPI?) : CustomerAccount {
            customerAccountAPI?.let {
                return CustomerAccount(
                    it.id,
                    AccountType.initWith(it.type),
                    it.version,
                    Profile.initWith(it.profile)
                )
            }?: let {
                throw ParsingException.decodingException("$customerAccountAPI", "customerAccountAPI is Null")
            }
        }

        // Parses via initWith, logging failures instead of throwing them
        fun initWithSafe(customerAccountAPI: TransactionAPI.CustomerAccountAPI?) : CustomerAccount? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(customerAccountAPI)
            }
        }
    }
}

/*
 * Represents a billing agreement with its seller, date, active flag and payer, built from a
 * BillingAgreementAPI response or restored from a Parcel. initWith requires every API field,
 * including a payer that Payer.initWithSafe returns as non-null, and throws ParsingException
 * otherwise. initWithSafe returns a nullable result through AnalyticsManager.runSafelyAndLog. The
 * payer is written into and read from the same parcel, directly after the agreement's own fields.
 */
package com.galvoto.mobile.account.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.me.models.BillingAgreementAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.interfaces.Identifiable

class BillingAgreement(val id: String,
                       val seller: String,
                       val date: String,
                       val isActive: Boolean,
                       val payer: Payer) : Identifiable, Parcelable {

    /**
     * Derived from id, so two agreements with equal id strings get the same identifier.
     */
    override val identifier: Int
        get() = id.hashCode()

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            Payer.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(seller)
        parcel.writeString(date)
        parcel.writeInt(if (isActive) 1 else 0)
        // Must stay last to mirror the read order of the Parcel constructor.
        payer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingAgreement> = object : Parcelable.Creator<BillingAgreement> {
            override fun createFromParcel(parcel: Parcel): BillingAgreement {
                return BillingAgreement(parcel)
            }

            override fun newArray(size: Int): Array<BillingAgreement?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(billingAgreement: BillingAgreementAPI?): BillingAgreement {
            return billingAgreement?.run {
                BillingAgreement(
                        id ?: throw ParsingException.decodingException(this.toString(), "billingAgreement.billing_agreement_id is Null"),
                        seller ?: throw ParsingException.decodingException(this.toString(), "billingAgreement.seller is Null"),
                        date ?: throw ParsingException.decodingException(this.toString(), "billingAgreement.agreement_date is Null"),
                        isActive ?: throw ParsingException.decodingException(this.toString(), "billingAgreement.active is Null"),
                        Payer.initWithSafe(payer) ?: throw ParsingException.decodingException(this.toString(), "billingAgreement.payer is Null")
                )
            } ?: throw ParsingException.decodingException(billingAgreement.toString(), "BillingAgreementAPI is Null")
        }

        fun initWithSafe(billingAgreement: BillingAgreementAPI?): BillingAgreement? {
            return AnalyticsManager.runSafelyAndLog { initWith(billingAgreement) }
        }
    }
}

/*
 * Holds a user's billing address, built from a BillingAddressAPI response or restored from a
 * Parcel, and converted into a CheckoutRequest.Address for checkout. Only token is non-nullable.
 * initWith throws ParsingException when the API object or its token is null, and initWithSafe
 * wraps that call in AnalyticsManager.runSafelyAndLog and returns a nullable result. writeToParcel
 * and the Parcel constructor must handle the fields in the same order so that CREATOR rebuilds the
 * same values.
 */
package com.galvoto.mobile.account.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.api.me.models.BillingAddressAPI
import com.galvoto.global.exceptions.ParsingException

class BillingAddress(val id: Int?,
                     var firstName: String?,
                     var lastName: String?,
                     var apartmentNo: String?,
                     var street: String?,
                     var city: String?,
                     var state: String?,
                     var zipCode: String?,
                     var phone: String?,
                     var countryCode: String?,
                     var token: String
) : Parcelable {

    /**
     * Returns null only when every address field is empty. Otherwise null fields become empty
     * strings, and the name, apartment and phone are not included in the request.
     */
    val checkoutRequest: CheckoutRequest.Address?
        get() {
            return if (isInformationNotValid) null
            else CheckoutRequest.Address(
                    street ?: "",
                    city ?: "",
                    state ?: "",
                    zipCode ?: "",
                    countryCode ?: ""
            )
        }

    /**
     * True only if all eight fields are null or empty. A single filled field, even just phone,
     * makes the address count as valid.
     */
    private val isInformationNotValid: Boolean
        get() = firstName.isNullOrEmpty() && lastName.isNullOrEmpty() && street.isNullOrEmpty()
                && city.isNullOrEmpty() && state.isNullOrEmpty() && zipCode.isNullOrEmpty()
                && phone.isNullOrEmpty() && countryCode.isNullOrEmpty()

    constructor(parcel: Parcel) : this(
            // A zero flag marks a null id; otherwise the id value follows
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes the nullable id as a flag plus a value. An id of 42 writes 1 then 42, while a
        // null id writes only 0, which matches the read in the Parcel constructor.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(apartmentNo)
        parcel.writeString(street)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zipCode)
        parcel.writeString(phone)
        parcel.writeString(countryCode)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddress> = object : Parcelable.Creator<BillingAddress> {
            override fun createFromParcel(parcel: Parcel): BillingAddress {
                return BillingAddress(parcel)
            }

            override fun newArray(size: Int): Array<BillingAddress?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(billingAddress: BillingAddressAPI?): BillingAddress {
            // run makes the API object's fields available without qualification. A null API object
            // skips the block and reaches the outer throw.
            return billingAddress?.run {
                BillingAddress(id,
                        firstName,
                        lastName,
                        apartmentNo,
                        street,
                        city,
                        state,
                        zipCode,
                        phone,
                        countryCode,
                        token ?: throw ParsingException.decodingException(this.toString(), "BillingAddressAPI.id is Null"))
            } ?: throw ParsingException.decodingException(billingAddress.toString(), "BillingAddressAPI is Null")

        }

        fun initWithSafe(billingAddress: BillingAddressAPI?): BillingAddress? {
            return AnalyticsManager.runSafelyAndLog { initWith(billingAddress) }
        }
    }

}

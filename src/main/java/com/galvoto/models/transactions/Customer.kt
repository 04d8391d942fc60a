/*
 * Holds a transaction's customer details and an optional linked account, and serves them to people
 * lists through PeopleListItemInterface and to Parcel transport. initWith builds it from
 * TransactionAPI.CustomerAPI and fills gaps in the name and unit. It parses the account with the
 * non-throwing variant, so a bad account leaves account null instead of failing the whole
 * customer. The image, subtitle and ID all read through the account and give null when it is
 * absent.
 */
package com.galvoto.models.transactions

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.transactions.interfaces.PeopleListItemInterface

class Customer(
        var name : String,
        var phoneNumber : String,
        var email : String,
        var unitOrNumber : String,
        var streetAddress : String,
        var city : String,
        var state : String,
        var zip : String,
        var country : String,
        var account: CustomerAccount?) : Parcelable,
        Identifiable,
        PeopleListItemInterface {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else CustomerAccount.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Joins the nonempty parts in the order unit, street, zip, city, state, country, each with its
     * own separator. For example, unit "12", street "Main St", zip "1000", city "Springfield", an
     * empty state and country "US" give "12 Main St, 1000 Springfield US". When every part is
     * empty the result is "".
     */
    val fullAddress : String
        get() {
            var address = ""
            if (unitOrNumber != "") {
                address += "$unitOrNumber "
            }
            if (streetAddress != "") {
                address += "$streetAddress, "
            }
            if (zip != "") {
                address += "$zip "
            }
            if (city != "") {
                address += "$city "
            }
            if (state != "") {
                address += "$state, "
            }
            if (country != "") {
                address += country
            }

            return address
        }

    /**
     * Falls back to 0 when there is no account, whereas ID below stays null in that case.
     */
    override val identifier: Int
        get() {
            return account?.id ?: 0
        }

    override val ID: Int?
        get() = account?.id

    /**
     * Turns the resource id into a size with idToDimen and asks the account's avatar for a
     * matching URI. A missing account, profile or avatar yields null.
     */
    override fun getImage(dimenResId: Int, context: Context?): Uri? {
        return account?.profile?.avatar?.getImageURI(dimenResId.idToDimen(context))
    }

    override val title: String?
        get() = name

    /**
     * Gives the account type's display text, such as "Guest" or "Member", or null when there is no
     * account.
     */
    override fun getSubtitle(context: Context?): String? {
        return account?.type?.text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(unitOrNumber)
        parcel.writeString(streetAddress)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zip)
        parcel.writeString(country)
        // The 0/1 presence flag goes before the inline account and is matched by the readInt check
        // in the Parcel constructor.
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                return Customer(parcel)
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(customerAPI: TransactionAPI.CustomerAPI) : Customer {
            // Uses name when it is present; otherwise joins the first and last names with a space.
            var name : String = customerAPI.name ?: "${customerAPI.firstName} ${customerAPI.lastName}"

            return Customer(
                name,
                customerAPI.phoneNumber,
                customerAPI.email,
                customerAPI.unitOrNumber ?: "",
                customerAPI.streetAddress,
                customerAPI.city,
                customerAPI.state,
                customerAPI.zip,
                customerAPI.country,
                CustomerAccount.initWithSafe(customerAPI.account)
            )
        }
    }
}

/*
 * Holds a product's seller details as a Parcelable so they can pass between Android components,
 * and builds one from the API's item-seller model. Writing and reading are positional, so
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.galvoto.models.transactions

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.transactions.models.TransactionAPI

class ProductSeller(
        var id: Int,
        var name: String,
        var type: String,
        var permalink: String,
        var relativeUri: String,
        var email: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here is id, name, type, permalink, relativeUri, email, and createFromParcel
        // reads that same sequence.
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(permalink)
        dest.writeString(relativeUri)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSeller> = object : Parcelable.Creator<ProductSeller> {
            override fun createFromParcel(parcel: Parcel): ProductSeller {
                // Each !! throws if a string slot in the parcel holds null.
                return ProductSeller(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ProductSeller?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(sellerAPI: TransactionAPI.ItemSellerAPI?): ProductSeller? {
            // A null API model returns null instead of throwing.
            sellerAPI ?: return null
            return ProductSeller(
                    id = sellerAPI.id,
                    name = sellerAPI.name,
                    type = sellerAPI.type,
                    permalink = sellerAPI.permalink,
                    relativeUri = sellerAPI.relativeUri,
                    email = sellerAPI.email
            )
        }
    }
}

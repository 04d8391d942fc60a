/*
 * Holds a discount coupon taken from the cart API and lets it travel through a Parcel. initWith
 * copies the API fields and then sets the owner musician, which sits outside the constructor and
 * is not written to the parcel, so a Coupon rebuilt by CREATOR has a null owner.
 */
package com.galvoto.mobile.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.cart.models.CouponAPI
import com.galvoto.models.Musician

class Coupon(
    val id: Int,
    var code: String,
    val percentOff: Int,
    val message: String,
    val discount: Double
) :
    Parcelable {
    var owner: Musician? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel; code and message are non-null Strings, which the !! reads
     * rely on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeInt(percentOff)
        parcel.writeString(message)
        parcel.writeDouble(discount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                return Coupon(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(couponAPI: CouponAPI?): Coupon? {
            return if (couponAPI == null)
                null
            else {
                val coupon = Coupon(
                    couponAPI.id,
                    couponAPI.code,
                    couponAPI.percentOff,
                    couponAPI.message,
                    couponAPI.discount
                )
                coupon.owner = Musician.initWith(couponAPI.owner)

                coupon
            }
        }

        /**
         * A single shared instance with id -1; since code is a var, changing it on NULL changes it
         * for every holder.
         */
        val NULL: Coupon = Coupon(-1, "", 0, "", 0.0)
    }
}

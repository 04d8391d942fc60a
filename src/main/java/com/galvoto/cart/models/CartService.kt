/*
 * A cart entry for a service that holds the four shared cart fields and uses its "service" type
 * label both as the resource for the type and as its subtitle. It round-trips through a Parcel as
 * three strings followed by the artwork parcelable.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.Avatar

class CartService(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?
) : CartContentInterface {
    override val typeRes: Int = R.string.lb_service
    override val placeholderRes: Int = R.drawable.ic_placeholder_service_88

    /**
     * Services never allow license editing, unlike CartTrack, which returns true.
     */
    override fun isAbleToEditLicense(): Boolean {
        return false
    }

    /**
     * The subtitle is the localized type label, not the stored subtitle field.
     */
    override fun getCartSubtitle(context: Context): String {
        return typeRes.idToString(context)
    }

    override val analyticsType: String
        get() = AnalyticsManager.CartItemType.SERVICE.value

    /**
     * The read order must match writeToParcel; a null in any string slot makes !! throw, while
     * artwork may come back null.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(CartService::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartService> = object : Parcelable.Creator<CartService> {
            override fun createFromParcel(parcel: Parcel) = CartService(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CartService>(size)
        }
    }
}

/*
 * A generic cart entry with the "item" type label and the track placeholder image, carrying only
 * the four shared fields. It serializes them to a Parcel as three strings and the artwork
 * parcelable, and reads them back in the same order.
 */
package com.galvoto.cart.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.cart.R
import com.galvoto.models.images.Avatar

class ContentCart(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?
) : CartContentInterface {

    /**
     * The generic "item" label is used for content that has no more specific cart class.
     */
    override val typeRes: Int = R.string.lb_item
    override val placeholderRes: Int = R.drawable.ic_placeholder_track_88

    /**
     * The order must match writeToParcel; !! throws on a null string slot.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(ContentCart::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCart> = object : Parcelable.Creator<ContentCart> {
            override fun createFromParcel(parcel: Parcel) = ContentCart(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ContentCart>(size)
        }
    }
}

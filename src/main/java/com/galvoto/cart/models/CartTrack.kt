/*
 * A single track in the cart. It is the only type here that allows license editing and that
 * carries its own id and an optional duration in seconds. Its subtitle joins the type label with
 * the formatted duration when one is known. CartNegotiation embeds these by calling writeToParcel
 * and CREATOR directly, so the parcel layout here also defines part of the negotiation's layout.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.secondsToMinutesLabelFormatterWithZero
import com.galvoto.models.images.Avatar

class CartTrack(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?,
    val id: String,
    val duration: Long?
) : CartContentInterface {
    override val typeRes: Int = R.string.lb_track
    override val placeholderRes: Int = R.drawable.ic_placeholder_track_88

    override fun isAbleToEditLicense(): Boolean {
        return true
    }

    override fun getCartSubtitle(context: Context): String {
        if (duration != null) {
            // For example, with duration 125 the subtitle is the track label, a bullet (U+2022),
            // then 125 formatted by secondsToMinutesLabelFormatterWithZero. With a null duration
            // it is the label alone.
            return "${typeRes.idToString(context)} \u2022 ${duration.secondsToMinutesLabelFormatterWithZero()}"
        } else {
            return "${typeRes.idToString(context)}"
        }
    }

    override val analyticsType: String
        get() = AnalyticsManager.CartItemType.TRACK.value

    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readParcelable(CartTrack::class.java.classLoader),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
        parcel.writeString(id)
        // Parcel has no nullable long, so a flag int comes first and the long is written only when
        // the flag is 1.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTrack> = object : Parcelable.Creator<CartTrack> {
            override fun createFromParcel(parcel: Parcel) = CartTrack(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CartTrack>(size)
        }
    }
}

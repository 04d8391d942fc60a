/*
 * A cart entry for a negotiated deal that bundles a list of tracks, reporting its type label,
 * placeholder art and analytics type through CartContentInterface and using the track count as its
 * subtitle. It is Parcelable: writeToParcel writes the four shared fields, then the track count,
 * then each track inline, and the parcel constructor reads them back in that same order,
 * rebuilding each track through CartTrack.CREATOR.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.models.images.Avatar

class CartNegotiation(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?,
    val list: List<CartTrack>
) : CartContentInterface {
    override val typeRes: Int = R.string.lb_negotiation
    override val placeholderRes: Int = R.drawable.ic_placeholder_track_88

    override fun getCartTitle(context: Context): String {
        return typeRes.idToString(context)
    }

    override fun getCartSubtitle(context: Context): String {
        // Passes the track count with both a singular and a plural string id, so quantityFormatter
        // can pick the wording for the count.
        return list.size.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks)
    }

    override fun getCartLabelAdded(context: Context): String {
        return typeRes.idToString(context)
    }

    override val analyticsType: String
        get() = AnalyticsManager.CartItemType.NEGOTIATION_DEAL.value

    /**
     * Field order must mirror writeToParcel exactly; each !! throws if a string slot holds null.
     * Tracks carry no class header, so each one must have been written by CartTrack.writeToParcel.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(CartNegotiation::class.java.classLoader),
            List(parcel.readInt()) { CartTrack.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
        // This count drives List(size) in the parcel constructor; an empty list writes 0 and reads
        // back as an empty list.
        parcel.writeInt(list.size)
        for (track in list) {
            track.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartNegotiation> = object : Parcelable.Creator<CartNegotiation> {
            override fun createFromParcel(parcel: Parcel) = CartNegotiation(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CartNegotiation>(size)
        }
    }
}

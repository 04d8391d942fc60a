/*
 * A cart entry for a sound kit that shows its own title as the "added" label and its localized
 * type label as the subtitle. License editing is turned off. It round-trips through a Parcel as
 * three strings plus the artwork parcelable, read and written in the same order.
 */
package com.galvoto.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.Avatar

class CartSoundKit(
    override val memberId: String,
    override val title: String,
    override val subtitle: String,
    override val artwork: Avatar?
) : CartContentInterface {
    override val typeRes: Int = R.string.lb_sound_kit
    override val placeholderRes: Int = R.drawable.ic_placeholder_soundkit_88

    override fun isAbleToEditLicense(): Boolean {
        return false
    }

    /**
     * Returns the item's own title instead of a type label, so the confirmation names the specific
     * kit.
     */
    override fun getCartLabelAdded(context: Context): String {
        return title
    }

    override fun getCartSubtitle(context: Context): String {
        return typeRes.idToString(context)
    }

    override val analyticsType: String
        get() = AnalyticsManager.CartItemType.SOUNDKIT.value

    /**
     * The order must match writeToParcel field for field; !! throws on a null string, and artwork
     * may be null.
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(CartSoundKit::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(artwork, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSoundKit> = object : Parcelable.Creator<CartSoundKit> {
            override fun createFromParcel(parcel: Parcel) = CartSoundKit(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CartSoundKit>(size)
        }
    }
}

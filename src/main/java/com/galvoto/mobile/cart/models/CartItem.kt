/*
 * Wraps one cart entry around a Parcelable model (a Track, Album, NegotiationOffer or other type)
 * with its license, free flag, price figures and bulk-exclusion flag, and lets it travel through
 * an Android Parcel. The getters and title methods branch on the runtime type of data, so every
 * type-dependent value is worked out on each access rather than stored. The companion builds
 * instances from API objects: initWith(CartItemAPI) turns track, album and offer payloads into app
 * models, while the second initWith wraps a TrackNegotiation as a Track.
 */
package com.galvoto.mobile.cart.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.cart.models.CartItemAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.negotiations.models.OfferAPI
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.secondsToMinutesLabelFormatter
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.Musician
import com.galvoto.models.images.Avatar
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.negotiations.models.TrackNegotiation

/**
 * T is covariant, so a CartItem<Track> can be used where a CartItem<Parcelable> is expected; the
 * three prices default to null and are parcelled with a presence flag.
 */
class CartItem<out T : Parcelable>(
    val id: Int,
    val data: T,
    val license: SimpleLicense?,
    val isFree: Boolean = false,
    val gross: Double? = null,
    val discount: Double? = null,
    val total: Double? = null,
    val isBulkExcluded: Boolean = false
) :
    Parcelable {
    /**
     * Only Track, Album and NegotiationOffer carry a musician; for an offer it is the offer's
     * other musician, and any other data gives null.
     */
    val musician: Musician?
        get() {
            return when (data) {
                is Track -> data.details.musician
                is Album -> data.details.musician
                is NegotiationOffer -> data.otherMusician
                else -> null
            }
        }

    /**
     * A TrackNegotiation gets its own title here, while a NegotiationOffer gets a fixed localized
     * label instead of a title; other types give null.
     */
    fun getTitle(context: Context?): String? {
        return when (data) {
            is Track -> data.details.title
            is Album -> data.details.title
            is NegotiationOffer -> R.string.lb_negotiation.idToString(context)
            is TrackNegotiation -> data.title
            else -> null
        }
    }

    /**
     * Tracks and albums give "title (license name)", e.g. a track titled Rain under a license
     * named Basic gives "Rain (Basic)"; offers give the negotiation label and other types null.
     */
    fun getTitleAndLicense(context: Context?): String? {
        return when (data) {
            is Track -> String.format(
                "%s (%s)",
                data.title(),
                license?.name
            )
            is Album -> String.format(
                "%s (%s)",
                data.title(),
                license?.name
            )
            is NegotiationOffer -> R.string.lb_negotiation.idToString(context)
            else -> null
        }
    }

    /**
     * Never returns null: a track gives the track label, a bullet and its duration formatted from
     * seconds; albums and offers pick a singular or plural string from their track count or
     * deal-item count; anything else gives an empty string.
     */
    fun getTitleCartDetails(context: Context?): String {
        return when (data) {
            is Track -> String.format(
                "%s \u2022 %s",
                R.string.lb_track.idToString(context),
                data.details.duration.secondsToMinutesLabelFormatter()
            )
            is Album -> data.details.numOfTracks.quantityFormatter(
                context,
                R.string.lb_album_with_x_track,
                R.string.lb_album_with_x_tracks
            )
            is NegotiationOffer -> data.currentDeal.items.size.quantityFormatter(
                context,
                R.string.lb_x_track,
                R.string.lb_x_tracks
            )
            else -> ""
        }
    }

    /**
     * Unlike the other getters this matches NegotiationDealItemForm, which yields its track's
     * artwork, or null when the track or its details are missing.
     */
    val artwork: Avatar?
        get() {
            return when (data) {
                is Track -> data.artwork()
                is Album -> data.artwork()
                is NegotiationDealItemForm -> data.track?.details?.artwork
                else -> null
            }
        }
    /**
     * Any data that is not an Album, negotiations included, uses the track placeholder.
     */
    val cartPlaceHolder: Int
        get() {
            return if (data is Album) R.drawable.ic_placeholder_album_88 else R.drawable.ic_placeholder_track_88
        }
    /**
     * Only tracks and albums are exposed as Media; offers and negotiations give null.
     */
    val media: Media?
        get() {
            return when (data) {
                is Track -> data as Media?
                is Album -> data as Media?
                else -> null
            }
        }
    /**
     * Builds a type-prefixed key, e.g. an album with idV2 42 gives "item_alb_42" and an offer with
     * id 7 gives "item_neg_7", so tracks, albums and offers with equal ids stay apart. Any other
     * data type throws AppExceptions with code -2019, so this may only be read for those three
     * types.
     */
    val itemID: String
        get() {
            return when (data) {
                is Track -> String.format("item_%s", data.idV2)
                is Album -> String.format("item_alb_%s", data.idV2)
                is NegotiationOffer -> String.format("item_neg_%s", data.id)
                else ->
                    throw AppExceptions(
                        -2019,
                        "CartItem::getItemID",
                        null,
                        "Unknown model Type. data= $data"
                    )
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in CREATOR exactly. Booleans go as 1 or 0, and each
     * nullable Double is a presence int followed by the value only when present: gross 9.5 writes
     * 1 then 9.5, while a null gross writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(data, flags)
        parcel.writeParcelable(license, flags)
        parcel.writeInt(if (isFree) 1 else 0)
        if (gross == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(gross)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
        parcel.writeInt(if (isBulkExcluded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem<Parcelable>> = object : Parcelable.Creator<CartItem<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): CartItem<Parcelable> {
                // Reads back in the order writeToParcel wrote; data is read with !! because it is
                // never written as null, and the rebuilt item is typed CartItem<Parcelable>,
                // losing the concrete T.
                return CartItem<Parcelable>(
                    parcel.readInt(),
                    parcel.readParcelable(
                        CartItem::class.java.classLoader
                    )!!,
                    parcel.readParcelable(CartItem::class.java.classLoader),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CartItem<Parcelable>?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when the API item is null, its data is null, its data is not a TrackAPI,
         * AlbumAPI or OfferAPI, the conversion yields null, or the result is not Parcelable; a
         * null license does not reject the item.
         */
        fun initWith(cartItemAPI: CartItemAPI<*>?): CartItem<Parcelable>? {
            if (cartItemAPI == null) {
                return null
            } else {
                val license: SimpleLicense? =
                    SimpleLicense.initWithSafe(cartItemAPI.license)
                val any: Any =
                    cartItemAPI.data ?: return null
                val data: Any? = when (any) {
                    is TrackAPI -> {
                        Track.initWith(any)
                    }
                    is AlbumAPI -> {
                        Album.initWith(any)
                    }
                    is OfferAPI -> {
                        NegotiationOffer.initWithSafe(any)
                    }
                    else -> null
                }
                if (data == null) {
                    return null
                } else {
                    // The when yields Any?, so this safe cast is what satisfies the constructor's
                    // Parcelable bound.
                    val parcelableData = data as? Parcelable ?: return null
                    return CartItem<Parcelable>(
                        cartItemAPI.id,
                        parcelableData,
                        license,
                        cartItemAPI.isFree,
                        cartItemAPI.gross,
                        cartItemAPI.discount,
                        cartItemAPI.total,
                        cartItemAPI.getIsBulkExcluded
                    )
                }
            }
        }

        /**
         * Wraps a TrackNegotiation as a Track under the given id and license, leaving the prices
         * null and both flags false; returns null when the Track conversion yields null.
         */
        fun initWith(
            id: Int,
            trackNegotiation: TrackNegotiation,
            license: SimpleLicense?
        ): CartItem<Track>? {
            val trackNeg = Track.initWith(trackNegotiation)
            return if (trackNeg == null)
                null
            else
                CartItem(id, trackNeg, license)

        }
    }
}

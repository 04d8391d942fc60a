/*
 * Photo is a feed Media item for a single image: an integer id, a text id, a mutable Details
 * record and Stats. The companion's initWith overloads build it from either PhotoAPI or
 * PhotoAPIMarketplace and return null when the input or its musician profile is missing. Instances
 * also round-trip through Parcel, so each writeToParcel must write fields in exactly the order its
 * CREATOR reads them.
 */
package com.galvoto.mobile.feed.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.models.PhotoAPI
import com.galvoto.api.models.PhotoAPIMarketplace
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediumPresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.MediaType

class Photo(val idV2: Int, val id: String, var details: Photo.Details, val st: Stats) : Media(st, details.socialInteraction), Parcelable, MediumPresentation {

    /**
     * Uses the caption-derived title() when present, otherwise the localized photo label resource.
     */
    override fun getTitleToPresent(context: Context?) = title() ?: R.string.lb_photo.idToString(context)

    override val objectId: String
        get() = id

    override val objectIdV2: Int
        get() = idV2

    /**
     * Missing title falls back to the photo label and a missing display name becomes an empty
     * string, so the header never gets null text.
     */
    fun getDetailsHeader(context: Context): DetailsMediaHeaderData = DetailsMediaHeaderData(details.profile, title()
            ?: R.string.lb_photo.idToString(context), details.profile.displayName ?: "", artwork(), null, MediaType.PHOTO)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idV2)
        parcel.writeString(id)
        // Details is written inline rather than via writeParcelable, so no class name precedes it;
        // the CREATOR below must read it with Details.CREATOR.createFromParcel directly to stay
        // aligned.
        details.writeToParcel(parcel, flags)
        parcel.writeParcelable(st, flags)
    }

    class Details(var caption: String?, val artwork: Avatar?, private var timeStamp: Long, var url: String, var shareURL: String, var profile: Profile, var socialInteraction: SocialInteraction?) : Parcelable {

        /**
         * The raw timestamp is private and only exposed after conversion through localTimeStamp.
         */
        fun getLocalTimestamp(): Long = timeStamp.localTimeStamp

        /**
         * Write order (caption, artwork, timestamp, url, shareURL, profile, socialInteraction)
         * matches the constructor argument order read back in CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(caption)
            dest.writeParcelable(artwork, flags)
            dest.writeLong(timeStamp)
            dest.writeString(url)
            dest.writeString(shareURL)
            dest.writeParcelable(profile, flags)
            dest.writeParcelable(socialInteraction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {
                // url, shareURL and profile are asserted non-null with !!, so a parcel carrying
                // null for any of them throws NullPointerException here.
                override fun createFromParcel(source: Parcel): Details = Details(
                        source.readString(),
                        source.readParcelable(Details::class.java.classLoader),
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readParcelable<Profile>(Details::class.java.classLoader)!!,
                        source.readParcelable(Details::class.java.classLoader))

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns null for null input or when Profile.initWith yields null; every missing URL
             * or key field is replaced by an empty string.
             */
            fun initWith(details: PhotoAPI.Details?): Details? {
                if (details != null) {
                    val profile = Profile.initWith(details.musicianAPI) ?: return null
                    val artwork = Avatar(details.thumbUrl ?: "", details.squareUrl ?: "", details.url ?: "", details.furl
                            ?: "", details.fkey ?: "")
                    return Details(details.caption, artwork, details.timestamp, details.url ?: "", details.shareUrl ?: "", profile, SocialInteraction.initWith(details.socialInteractionAPI))
                } else {
                    return null
                }
            }

            /**
             * Marketplace fields are passed through unchanged, with no empty-string defaults.
             */
            fun initWith(details: PhotoAPIMarketplace.Details?): Details? {
                if (details != null) {
                    val profile = Profile.initWith(details.musician) ?: return null
                    val artwork = Avatar(details.thumbURL, details.sqrURL, details.url, details.dynamicUrl, details.dynamicKey)
                    return Details(details.caption, artwork, details.timeStamp, details.url, details.shareURL, profile, SocialInteraction.initWith(details.socialInteraction))
                } else {
                    return null
                }
            }
        }
    }

    companion object {

        fun initWith(photoAPI: PhotoAPI?): Photo? {
            if (photoAPI != null) {
                // A photo whose details cannot be built is dropped entirely.
                val details = Details.initWith(photoAPI.details) ?: return null
                // Prefers top-level stats and falls back to the stats nested in details.
                val stats = Stats.initWith(photoAPI.stats ?: photoAPI.details.statsAPI)
                // The text id is the numeric id with a PO prefix, e.g. id 42 gives idV2 42 and id
                // "PO42"; details.id is used when the top-level id is null.
                return Photo(photoAPI.id ?: photoAPI.details.id, "PO${photoAPI.id
                        ?: photoAPI.details.id}", details, stats)
            } else {
                return null
            }
        }

        fun initWith(photoAPI: PhotoAPIMarketplace?): Photo? {
            if (photoAPI != null) {
                val details = Details.initWith(photoAPI.details) ?: return null
                val stats = Stats.initWith(photoAPI.st)
                return Photo(photoAPI.id, "PO${photoAPI.id}", details, stats)
            } else {
                return null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            // Reads int, string, inline Details, then Stats, mirroring writeToParcel above.
            override fun createFromParcel(source: Parcel): Photo = Photo(
                    source.readInt(),
                    source.readString()!!,
                    Photo.Details.CREATOR.createFromParcel(source),
                    source.readParcelable<Stats>(Photo::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<Photo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package com.galvoto.models.tracks

import android.os.Parcelable
import com.galvoto.api.app.enums.KeyNoteOld
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.models.TrackAPI
import com.galvoto.models.Musician
import com.galvoto.models.images.Avatar
import com.galvoto.models.social.SocialInteraction
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.TimeZone

/**
 * A track's details as the REST track endpoints give them (negotiations use this form): what it
 * is, who made it, how it sounds (bpm, key, duration as "m:ss"), where it streams and whether it
 * is a free download.
 */
@Parcelize
data class TrackDetails(
    var id: Int = -1,
    var type: TrackType = TrackType.ALL,
    var title: String = "",
    var description: String = "",
    var timeStamp: Long = 0,
    var shareURL: String? = null,
    var numOfTracks: Int = 0,
    var artwork: Avatar? = null,
    var musician: Musician = Musician(),
    var bpm: Double = 0.0,
    var keyNote: KeyNoteOld? = null,
    var isFeatured: Boolean = false,
    var streamHLSURL: String? = null,
    var duration: String = "",
    var availability: Availability? = null,
    var socialInteraction: SocialInteraction = SocialInteraction(),
    var releaseDate: String? = null
) : Parcelable {

    /** Whether the track can be downloaded for free (null: not said). */
    @Parcelize
    data class Availability(val isFree: Boolean?) : Parcelable

    /** The stream's URL (the HLS one). */
    @IgnoredOnParcel
    val streamSSLURL: String?
        get() = streamHLSURL

    /** The upload time in this device's time zone (epoch millis). */
    @IgnoredOnParcel
    val localTimestamp: Long
        get() = timeStamp + TimeZone.getDefault().getOffset(timeStamp)

    companion object {
        /** Null when the answer has no details. */
        fun initWith(details: TrackAPI.Details?): TrackDetails? = details?.let {
            TrackDetails(
                id = it.id,
                type = it.type,
                title = it.title,
                description = it.description ?: "",
                timeStamp = it.timeStamp,
                shareURL = it.shareUri,
                artwork = Avatar.initWithSafe(it.artwork),
                musician = Musician.initWith(it.musician) ?: Musician(),
                bpm = it.bpm,
                keyNote = it.keyNote,
                isFeatured = it.isFeatured ?: it.featured ?: false,
                streamHLSURL = it.streamHLSURL,
                duration = it.duration,
                availability = it.availability?.let { availability -> Availability(availability.isFree) },
                socialInteraction = SocialInteraction.initWith(it.socialInteraction),
                releaseDate = it.releaseDate
            )
        }
    }
}

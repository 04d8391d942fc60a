/*
 * Lists the kinds of usage field, each tied to a lowercase string value. initWith turns such a
 * string back into a constant, but it knows only five of the eleven values. The enum travels
 * through a Parcel as its constant name, and Creator rebuilds it with valueOf. getTitleRes and
 * iconRes map each constant to a string resource and a drawable resource.
 */
package com.galvoto.licenses.holders

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.licenses.R

enum class FieldType(val value: String): Parcelable {
    PERFORMANCES_NONPROFIT("performances_nonprofit"),
    BROADCASTING("broadcasting"),
    RADIO_STATION("radio_stations"),
    MUSIC_VIDEO("music_video"),
    PERFORMANCES_PROFIT("performances_profit"),
    FREE_DOWNLOAD("free_downloads"),
    MONETIZED_VIDEO_STREAM("monetized_video_streams"),
    VIDEO_STREAMS("video_streams"),
    AUDIO_STREAM("audio_streams"),
    COPIES("copies"),
    STATION_CHANNELS("station_channels");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldType> = Creator()

        /**
         * Example: "radio_stations" gives RADIO_STATION, while "broadcasting" or null falls
         * through to null, as does any value other than the five checked here.
         */
        fun initWith(type: String?) = when {
            type == PERFORMANCES_NONPROFIT.value -> PERFORMANCES_NONPROFIT

            type == RADIO_STATION.value -> RADIO_STATION

            type == VIDEO_STREAMS.value -> VIDEO_STREAMS

            type == AUDIO_STREAM.value -> AUDIO_STREAM

            type == COPIES.value -> COPIES

            else -> null
        }
    }

    class Creator : Parcelable.Creator<FieldType> {
        override fun createFromParcel(parcel: Parcel): FieldType {
            // This reads back the constant name written by writeToParcel, not the lowercase value.
            // A null string throws at !!, and a name that matches no constant makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FieldType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only BROADCASTING gets lb_broadcasting_rights; every other constant maps to
     * lb_featured_performer.
     */
    fun getTitleRes() = when (this) {
        PERFORMANCES_NONPROFIT -> R.string.lb_featured_performer
        BROADCASTING -> R.string.lb_broadcasting_rights
        RADIO_STATION -> R.string.lb_featured_performer
        MUSIC_VIDEO -> R.string.lb_featured_performer
        PERFORMANCES_PROFIT -> R.string.lb_featured_performer
        FREE_DOWNLOAD -> R.string.lb_featured_performer
        MONETIZED_VIDEO_STREAM -> R.string.lb_featured_performer
        VIDEO_STREAMS -> R.string.lb_featured_performer
        AUDIO_STREAM -> R.string.lb_featured_performer
        COPIES -> R.string.lb_featured_performer
        STATION_CHANNELS -> R.string.lb_featured_performer
    }

    /**
     * The icon of the field's kind of use: performances, broadcasting, videos, downloads, streams
     * or copies.
     */
    val iconRes: Int
        get() = when (this) {
            PERFORMANCES_NONPROFIT, PERFORMANCES_PROFIT -> R.drawable.ic_mic_03_solid_24
            BROADCASTING, RADIO_STATION, STATION_CHANNELS -> R.drawable.ic_headphones_solid_24
            MUSIC_VIDEO, MONETIZED_VIDEO_STREAM, VIDEO_STREAMS -> R.drawable.ic_video_coloured_24
            FREE_DOWNLOAD -> R.drawable.ic_download_01_line_24
            AUDIO_STREAM -> R.drawable.ic_music_note_01_line_24
            COPIES -> R.drawable.ic_copy_duplicate_line_24
        }

    override fun describeContents(): Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: RADIO_STATION writes "RADIO_STATION", not "radio_stations", and that name is
        // what createFromParcel expects.
        parcel.writeString(name)
    }
}

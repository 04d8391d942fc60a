/*
 * Maps album kinds between an int code, a string tag, a label string resource, a TrackType, a
 * Parcel and JSON. Parcels carry the constant name, while JSON carries the int value through the
 * nested adapter. Both initWith lookups fall back to BEAT.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.api.R
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class AlbumType(val value: Int, val tag: String): Parcelable {
    BEAT(0, "BEAT"),
    SONG(1, "SONG");

    @StringRes
    fun getLabelRes(): Int {
        return when (this) {
            BEAT -> R.string.lb_beat
            SONG -> R.string.lb_song
        }
    }

    fun toTracksType(): TrackType {
        return when (this) {
            BEAT -> TrackType.BEAT
            SONG -> TrackType.SONG
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant name, not value or tag, so CREATOR can rebuild it with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<AlbumType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unmatched or null input gives BEAT, e.g. "ALBUM" -> BEAT.
         */
        fun initWith(value: String?): AlbumType {
            return when (value) {
                BEAT.tag -> BEAT
                SONG.tag -> SONG
                else -> BEAT
            }
        }

        fun initWith(value: Int?): AlbumType {
            return when (value) {
                BEAT.value -> BEAT
                SONG.value -> SONG
                else -> BEAT
            }
        }
    }

    class Adapter: SuperAdapter<AlbumType>() {
        @ToJson
        fun toJson(albumType: AlbumType?): Int {
            // A null album is written as 0, which reads back as BEAT.
            return albumType?.value ?: 0
        }

        @FromJson
        fun fromJson(albumTypeValue: Int?): AlbumType {
            return initWith(albumTypeValue)
        }
    }
}

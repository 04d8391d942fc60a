/*
 * Classifies tracks by a numeric code and a string tag, and converts them to and from parcels,
 * JSON and both kinds of identifier. JSON uses the Int code through Adapter, and parcels use the
 * constant name. The initWith overloads match either value or tag, while initWithName matches its
 * own set of upper-case names.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Deprecated("Use local model instead of this")
enum class TrackType(val value: Int,  val tag: String) :
    Parcelable {
    /**
     * The -1 for ALL sits apart from the codes 0 to 4 of the other constants.
     */
    ALL(-1, "all"),
    BEAT(0, "all_beats"),
    WITH_CHORUS(1, "beats-with-hook"),
    TOP_LINE(2, "top-line"),
    VOCALS(3, "vocals"),
    SONG(4, "songs");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Adapter : SuperAdapter<TrackType>() {
        @ToJson
        fun toJson(trackType: TrackType?): Int {
            // A null type is written as BEAT's code, 0.
            return trackType?.value ?: BEAT.value
        }

        @FromJson
        fun fromJson(trackTypeValue: Int?): TrackType? {
            // A code of 3 gives VOCALS; null or a code outside -1 to 4 gives null.
            return initWith(trackTypeValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackType> = object : Parcelable.Creator<TrackType> {
            override fun createFromParcel(parcel: Parcel): TrackType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TrackType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * VOCALS comes before TOP_LINE here, unlike the declaration order.
         */
        val allValues = listOf(ALL, BEAT, WITH_CHORUS, VOCALS, TOP_LINE, SONG)

        fun initWith(value: String?) = when (value) {
            ALL.tag -> ALL
            BEAT.tag -> BEAT
            WITH_CHORUS.tag -> WITH_CHORUS
            VOCALS.tag -> VOCALS
            TOP_LINE.tag -> TOP_LINE
            SONG.tag -> SONG
            else -> null
        }

        /**
         * Two keys differ from the constant names: "VOCAL" gives VOCALS and "CHORUS" gives
         * WITH_CHORUS. "ALL" and "VOCALS" give null.
         */
        fun initWithName(value:String?) = when(value){
            "TOP_LINE"->TOP_LINE
            "BEAT"->BEAT
            "SONG"->SONG
            "VOCAL"->VOCALS
            "CHORUS"->WITH_CHORUS
            else->null
        }

        fun initWith(value: Int?) = when (value) {
            ALL.value -> ALL
            BEAT.value -> BEAT
            WITH_CHORUS.value -> WITH_CHORUS
            VOCALS.value -> VOCALS
            TOP_LINE.value -> TOP_LINE
            SONG.value -> SONG
            else -> null
        }

    }

}

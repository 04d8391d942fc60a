/*
 * Turns a TrackDownloadAPI response into a checked TrackDownload and carries it between Android
 * components as a Parcelable. The companion's initWith throws a ParsingException when the
 * response, or its code, message, id or free-download part, is null. canDownload and url pass
 * through as nullable values. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.galvoto.models.tracks

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.tracks.models.TrackDownloadAPI
import com.galvoto.global.exceptions.ParsingException

class TrackDownload(
        val code : Int,
        val message : String,
        val id : Int,
        val freeDownload : FreeDownload,
        val canDownload : Boolean?,
        val url : String?) : Parcelable {

    /**
     * Reads the layout that writeToParcel produces. The free-download part is stored inline, not
     * as a nested parcelable, so it is rebuilt straight from its CREATOR; canDownload arrives as a
     * presence flag followed by its value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        FreeDownload.CREATOR.createFromParcel(parcel)!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeInt(id)
        freeDownload.writeToParcel(parcel, flags)
        // The nullable Boolean is written as two ints: 0 for null, or 1 followed by 1 or 0 for
        // true or false, so false writes 1 then 0.
        if (canDownload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canDownload) 1 else 0)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackDownload> = object : Parcelable.Creator<TrackDownload> {
            override fun createFromParcel(parcel: Parcel): TrackDownload {
                return TrackDownload(parcel)
            }

            override fun newArray(size: Int): Array<TrackDownload?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(trackDownloadResponse: TrackDownloadAPI?): TrackDownload {
            trackDownloadResponse?.let {
                it.code?: throw ParsingException.decodingException("$trackDownloadResponse", "trackDownloadResponse.code is Null")
                it.message?: throw ParsingException.decodingException("$trackDownloadResponse", "trackDownloadResponse.message is Null")
                it.id?: throw ParsingException.decodingException("$trackDownloadResponse", "trackDownloadResponse.id is Null")
                // freeDownload is parsed with the non-throwing variant, so any failure inside it
                // shows up here only as a null and is reported under this one message.
                val freeDownload = FreeDownload.initWithSafe(it.freeDownload)?: throw ParsingException.decodingException("$trackDownloadResponse", "trackDownloadResponse.freeDownload is Null")

                return TrackDownload(it.code, it.message, it.id, freeDownload, it.canDownload, it.url)
            }?: let {
                throw ParsingException.decodingException("$trackDownloadResponse", "trackDownloadResponse is Null")
            }
        }

        // Parses via initWith, logging failures instead of throwing them
        fun initWithSafe(trackDownloadResponse: TrackDownloadAPI?): TrackDownload? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(trackDownloadResponse)
            }
        }
    }
}

/*
 * Turns a FreeDownloadAPI response into a fixed pair of flags and moves that pair through Android
 * parcels. initWith rejects a null response or any null flag with a ParsingException, while
 * initWithSafe sends the same call through AnalyticsManager.runSafelyAndLog and has a nullable
 * result. writeToParcel and Creator must stay in step: two ints, forceGalvoToDownload first, each
 * 1 for true and 0 for false.
 */
package com.galvoto.models.tracks

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.tracks.models.FreeDownloadAPI
import com.galvoto.global.exceptions.ParsingException

class FreeDownload(
    val forceGalvoToDownload: Boolean,
    val emailCapture: Boolean
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // MediaDownload writes these two ints inline inside its own parcel, so adding or
        // reordering fields here also shifts every MediaDownload field written after them.
        parcel.writeInt(if (forceGalvoToDownload) 1 else 0)
        parcel.writeInt(if (emailCapture) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeDownload> = Creator()

        fun initWithSafe(freeDownload: FreeDownloadAPI?): FreeDownload? =
            AnalyticsManager.runSafelyAndLog { initWith(freeDownload) }

        fun initWith(freeDownload: FreeDownloadAPI?): FreeDownload {
            if (freeDownload == null) throw ParsingException.decodingException(
                this.toString(),
                "FreeDownload is Null"
            )

            val forceGalvoToDownload = freeDownload.forceGalvoToDownload
                ?: throw ParsingException.decodingException(
                    this.toString(),
                    "FreeDownload.forceGalvoToDownload is Null"
                )
            val emailCapture = freeDownload.emailCapture
                ?: throw ParsingException.decodingException(
                    this.toString(),
                    "FreeDownload.emailCapture is Null"
                )

            return FreeDownload(forceGalvoToDownload, emailCapture)
        }
    }

    class Creator : Parcelable.Creator<FreeDownload> {

        override fun createFromParcel(parcel: Parcel): FreeDownload {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // forceGalvoToDownload; any nonzero value reads as true.
            return FreeDownload(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FreeDownload?> {
            return arrayOfNulls(size)
        }
    }

}

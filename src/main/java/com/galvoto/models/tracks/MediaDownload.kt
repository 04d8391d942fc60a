/*
 * Builds a download result (status code, message, id, free-download flags, optional permission and
 * link) from either a track or a sound-kit download response, and carries it across Android
 * parcels. Both initWith overloads apply the same checks: a null response or a null code, message,
 * id or freeDownload ends in a ParsingException, while canDownload and url pass through as they
 * are, null included. The nested FreeDownload is built through its initWithSafe. writeToParcel and
 * Creator.createFromParcel share one fixed field order.
 */
package com.galvoto.models.tracks

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.content.soundkit.models.SoundKitDownloadAPI
import com.galvoto.api.tracks.models.TrackDownloadAPI
import com.galvoto.global.exceptions.ParsingException

class MediaDownload(
    val code: Int,
    val message: String,
    val id: Int,
    val freeDownload: FreeDownload,
    val canDownload: Boolean?,
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeInt(id)
        // FreeDownload's two ints go inline here, between id and the canDownload marker, and
        // FreeDownload.CREATOR reads them back at the same point.
        freeDownload.writeToParcel(parcel, flags)
        // A nullable Boolean takes a presence int first: null writes only 0, false writes 1 then
        // 0, and true writes 1 then 1, so the reader knows whether a second int follows.
        if (canDownload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canDownload) 1 else 0)
        }
        parcel.writeString(url)

    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaDownload> = Creator()

        /**
         * Only the track overload has this wrapper; the sound-kit overload is called directly and
         * lets its ParsingException reach the caller.
         */
        fun initWithSafe(trackDownloadResponse: TrackDownloadAPI?): MediaDownload? =
            AnalyticsManager.runSafelyAndLog { initWith(trackDownloadResponse) }

        @Throws(ParsingException::class)
        fun initWith(mediaDownloadResponse: TrackDownloadAPI?): MediaDownload{
            if(mediaDownloadResponse == null) throw ParsingException.decodingException(mediaDownloadResponse.toString(), "trackDownloadResponse is Null")

            val code = mediaDownloadResponse.code
                ?: throw ParsingException.decodingException(mediaDownloadResponse.toString(), "trackDownloadResponse.code is Null")
            val message = mediaDownloadResponse.message
                ?: throw ParsingException.decodingException(mediaDownloadResponse.toString(), "trackDownloadResponse.message is Null")
            val id = mediaDownloadResponse.id
                ?: throw ParsingException.decodingException(mediaDownloadResponse.toString(), "trackDownloadResponse.id is Null")
            // Any null result from FreeDownload.initWithSafe is reported with this one message,
            // whether the nested object was absent or it was present and could not be built.
            val freeDownload = FreeDownload.initWithSafe(mediaDownloadResponse.freeDownload)
                ?: throw ParsingException.decodingException(mediaDownloadResponse.toString(), "trackDownloadResponse.freeDownload is Null")
            return MediaDownload(code, message, id, freeDownload, mediaDownloadResponse.canDownload, mediaDownloadResponse.url)
        }

        @Throws(ParsingException::class)
        fun initWith(mediaDownloadResponse: SoundKitDownloadAPI?): MediaDownload {
            if (mediaDownloadResponse == null) throw ParsingException.decodingException(
                mediaDownloadResponse.toString(),
                "SoundKitDownloadAPI is Null"
            )

            val code = mediaDownloadResponse.code
                ?: throw ParsingException.decodingException(
                    mediaDownloadResponse.toString(),
                    "SoundKitDownloadAPI.code is Null"
                )
            val message = mediaDownloadResponse.message
                ?: throw ParsingException.decodingException(
                    mediaDownloadResponse.toString(),
                    "SoundKitDownloadAPI.message is Null"
                )
            val id = mediaDownloadResponse.id
                ?: throw ParsingException.decodingException(
                    mediaDownloadResponse.toString(),
                    "SoundKitDownloadAPI.id is Null"
                )
            val freeDownload = FreeDownload.initWithSafe(mediaDownloadResponse.freeDownload)
                ?: throw ParsingException.decodingException(
                    mediaDownloadResponse.toString(),
                    "SoundKitDownloadAPI.freeDownload is Null"
                )
            return MediaDownload(
                code,
                message,
                id,
                freeDownload,
                mediaDownloadResponse.canDownload,
                mediaDownloadResponse.url
            )
        }
    }

    class Creator : Parcelable.Creator<MediaDownload> {

        override fun createFromParcel(parcel: Parcel): MediaDownload {
            // Reads follow the write order; the inline conditional reads the presence int and
            // reads a second int only when it was nonzero. readString()!! expects the message slot
            // to be non-null, which holds because writeToParcel writes the non-null message there.
            return MediaDownload(parcel.readInt(), parcel.readString()!!, parcel.readInt(), FreeDownload.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcel.readInt() != 0 , parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaDownload?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Records one download event as a timestamp and IP address string, copied unchanged from
 * TransactionAPI.DownloadHistoryAPI and parcelled as two strings.
 */
package com.galvoto.models.transactions

import android.os.Parcel
import android.os.Parcelable

import com.galvoto.api.transactions.models.TransactionAPI

class DownloadHistory(
        var timestamp : String,
        var ipAddress : String) : Parcelable {

    /**
     * Reads the timestamp and then the IP, in the order writeToParcel writes them. Both properties
     * are non-null, so the !! throws if the Parcel holds null at either position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(ipAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadHistory> = object : Parcelable.Creator<DownloadHistory> {
            override fun createFromParcel(parcel: Parcel): DownloadHistory {
                return DownloadHistory(parcel)
            }

            override fun newArray(size: Int): Array<DownloadHistory?> {
                return arrayOfNulls(size)
            }
        }

        fun initWith(downloadHistoryAPI: TransactionAPI.DownloadHistoryAPI): DownloadHistory {
            return DownloadHistory(
                downloadHistoryAPI.timestamp,
                downloadHistoryAPI.ip
            )
        }
    }
}

/*
 * Carries the download dialog's two string resource ids, store URL and package name through a
 * Bundle, using a hand-written Parcelable.
 */
package com.galvoto.dialogs.downloadapp

import android.os.Parcel
import android.os.Parcelable

class DownloadAppInfo(val titleRes: Int, val descriptionRes: Int, val urlStore: String,
                      val packageName: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DownloadAppInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadAppInfo {
            // Reads the fields in the order writeToParcel wrote them: two ints, then two strings.
            // A null string fails here on the !! check.
            return DownloadAppInfo(parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DownloadAppInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleRes)
        parcel.writeInt(descriptionRes)
        parcel.writeString(urlStore)
        parcel.writeString(packageName)
    }

}

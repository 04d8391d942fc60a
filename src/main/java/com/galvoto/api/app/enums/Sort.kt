/*
 * Lists sort orders with hyphenated wire strings and makes them parcelable. The companion object
 * is itself the Parcelable.Creator, so callers reach it as Sort.CREATOR, and parcels carry the
 * constant name.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable

@Deprecated("This is not going to be used anymore, Delete after confirmation")
enum class Sort(val value: String) : Parcelable{
    TOP_SELLERS("top-sellers"),
    MOST_DISCUSSED("most-discussed"),
    MOST_PLAYED("most-played"),
    OLDEST("oldest"),
    LATEST("latest"),
    DEFAULT("default");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            // Reads back the name written by writeToParcel; an unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Sort?> {
            return arrayOfNulls(size)
        }
    }

}

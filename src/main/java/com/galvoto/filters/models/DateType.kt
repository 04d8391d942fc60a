/*
 * Names three date-display kinds and makes them Parcelable. Each constant is written as its name
 * and read back with valueOf.
 */
package com.galvoto.filters.models

import android.os.Parcel
import android.os.Parcelable

enum class DateType : Parcelable {
    FULL_DATE,
    TIME,
    DATE;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DateType> {
        override fun createFromParcel(source: Parcel): DateType {
            // Renaming a constant stops any parcel that holds the old name from being restored
            // here.
            return DateType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<DateType?> {
            return arrayOfNulls(size)
        }

    }
}

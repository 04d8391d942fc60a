/*
 * Maps retrieval kinds to hyphenated wire strings and lets them be passed between Android
 * components as parcels. A parcel carries the constant name, not the value string, so
 * createFromParcel uses valueOf while initWith matches value strings.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable

@Deprecated("Not Used Anymore, delete after verification")
enum class RetrieveType(val value: String) : Parcelable {
    ACTIVE("active"),
    ACTIVE_RELEASES("active-releases"),
    FUTURE_RELEASES("future-releases"),
    PENDING("pending");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name, for example "ACTIVE_RELEASES", which is the form valueOf expects on the
        // read side.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveType> = object : Parcelable.Creator<RetrieveType> {
            override fun createFromParcel(parcel: Parcel): RetrieveType {
                // valueOf throws for an unknown name, and !! throws if the parcel held a null
                // string.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RetrieveType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matches on value, so "future-releases" gives FUTURE_RELEASES; null or any other string
         * gives null.
         */
        fun initWith(value: String?) = when (value) {
            ACTIVE.value -> ACTIVE
            ACTIVE_RELEASES.value -> ACTIVE_RELEASES
            FUTURE_RELEASES.value -> FUTURE_RELEASES
            PENDING.value -> PENDING
            else -> null

        }
    }


}

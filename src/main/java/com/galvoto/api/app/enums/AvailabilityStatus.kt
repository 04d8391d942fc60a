/*
 * Converts availability states between JSON strings and Parcels. JSON uses the value field and
 * parcels use the constant name. The two differ for FUTURE_RELEASE, whose value contains a space.
 */
package com.galvoto.api.app.enums

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.api.models.SuperAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class AvailabilityStatus(val value: String): Parcelable {
    ACTIVE(value = "ACTIVE"),
    PENDING(value = "PENDING"),
    FUTURE_RELEASE(value = "FUTURE RELEASE");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name rather than value because CREATOR's valueOf only accepts names, e.g.
     * FUTURE_RELEASE, never "FUTURE RELEASE".
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
    }

    companion object {
        private const val TAG = "TRACK_AVAILABILITY_STATUS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailabilityStatus> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<AvailabilityStatus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matching is exact and case-sensitive, so anything else, including a constant name like
         * "FUTURE_RELEASE", yields null.
         */
        fun initWith(value: String?): AvailabilityStatus? {
            return when (value) {
                ACTIVE.value -> ACTIVE
                PENDING.value -> PENDING
                FUTURE_RELEASE.value -> FUTURE_RELEASE
                else -> null
            }
        }
    }

    class Adapter: SuperAdapter<AvailabilityStatus>() {
        @ToJson
        fun toJson(availabilityStatus: AvailabilityStatus): String {
            return availabilityStatus.value
        }

        @FromJson
        fun fromJson(s: String): AvailabilityStatus? {
            return initWith(s)
        }
    }
}

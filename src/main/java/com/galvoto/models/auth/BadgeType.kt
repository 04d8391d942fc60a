/*
 * Names the badges shown on a profile, parses them from their string value, and carries them in a
 * Parcel by constant name.
 */
package com.galvoto.models.auth

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.global.exceptions.ParsingException

enum class BadgeType(val value: String): Parcelable {
    PREMIUM("PREMIUM"),
    REPORTED("REPORTED"),
    VERIFIED("VERIFIED"),
    BUSINESS("BUSINESS");

    companion object {
        /**
         * Returns whatever AnalyticsManager.runSafely yields for the initWith call, typed as a
         * nullable badge.
         */
        fun initWithSafe(value: String?): BadgeType? {
            return AnalyticsManager.runSafely { initWith(value) }
        }

        @Throws(ParsingException::class)
        fun initWith(value: String?): BadgeType {
            return if (value == PREMIUM.value) {
                PREMIUM
            } else if (value == REPORTED.value) {
                REPORTED
            } else if (value == VERIFIED.value) {
                VERIFIED
            } else if (value == BUSINESS.value) {
                BUSINESS
            } else {
                throw ParsingException.decodingExceptionWithNoLog(value.toString(), "Badge is Null or not coded")
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<BadgeType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}

/*
 * Carries a performance society as a key/value string pair that can travel through an Android
 * Parcel and be turned into the PerformanceSociety type by its key.
 */
package com.galvoto.onboarding.publishing.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.type.PerformanceSociety

class ProSociety(
    var key: String,
    var value: String
) : Parcelable {

    fun getPerformanceSociety(): PerformanceSociety {
        return PerformanceSociety.safeValueOf(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes key then value; createFromParcel reads them in the same order and throws if either
     * string comes back null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProSociety> {
            override fun createFromParcel(parcel: Parcel): ProSociety {
                return ProSociety(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProSociety?> {
                return arrayOfNulls(size)
            }
        }
    }
}

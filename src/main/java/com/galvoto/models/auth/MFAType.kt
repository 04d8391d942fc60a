/*
 * Names the multi-factor authentication mode of an account, maps each to the string resource shown
 * after it is set, and parcels it by constant name.
 */
package com.galvoto.models.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.models.R

enum class MFAType: Parcelable {
    NONE,
    SMS,
    VIRTUAL,
    UNKNOWN;

    @StringRes
    fun getSuccessMessage(): Int = when (this) {
        NONE -> R.string.txt_multi_factor_authentication_disabled
        SMS -> R.string.txt_sms_authentication_enabled
        VIRTUAL -> R.string.txt_app_authentication_enabled
        UNKNOWN -> R.string.empty
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFAType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<MFAType?> = arrayOfNulls(size)
        }
    }
}

/*
 * Models whether an account is a business or an individual, gives each a localized label, and
 * passes it between Android components as a Parcelable.
 */
package com.galvoto.models.auth

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.R

enum class AccountType(val value: String): Parcelable, LabelPresentation {
    BUSINESS("BUSINESS"),
    INDIVIDUAL("INDIVIDUAL");

    companion object {
        /**
         * Exact, case-sensitive match on value; null or any other string, e.g. "business", returns
         * null.
         */
        fun initWith(value: String?): AccountType? {
            return if (value == BUSINESS.value) {
                BUSINESS
            } else if (value == INDIVIDUAL.value) {
                INDIVIDUAL
            } else {
                null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountType> {
            // Reads back the constant name written by writeToParcel; a name that matches no
            // constant makes valueOf throw, and a null string fails the !! check.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AccountType?> = arrayOfNulls(size)
        }
    }

    override fun getLabelRes(): Int? = when(this) {
        INDIVIDUAL -> R.string.lb_individual
        BUSINESS -> R.string.lb_business
        else -> R.string.empty
    }

    /**
     * Returns an empty string when context is null.
     */
    override fun getLabel(context: Context?): String = getLabelRes()?.let { context?.getString(it) } ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}

/*
 * Marks a form as creating a new record or updating an existing one, and is parcelled by constant
 * name rather than by its `value`.
 */
package com.galvoto.forms.enums

import android.os.Parcel
import android.os.Parcelable

enum class FormState(val value: Int) : Parcelable {
    CREATE_NEW(0),
    UPDATE(1);

    companion object {
        /**
         * Only 1 maps to `UPDATE`; null and every other number fall back to `CREATE_NEW`.
         */
        fun initWith(value: Int?): FormState = if (value == UPDATE.value) UPDATE else CREATE_NEW

        @JvmField
        val CREATOR: Parcelable.Creator<FormState> = object : Parcelable.Creator<FormState> {
            // Must mirror `writeToParcel`, which writes `name`; a null string or an unknown name
            // throws here.
            override fun createFromParcel(parcel: Parcel): FormState = parcel.readString()!!.let { FormState.valueOf(it) }

            override fun newArray(size: Int): Array<FormState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}

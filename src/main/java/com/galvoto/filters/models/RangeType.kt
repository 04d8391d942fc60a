/*
 * Lists numeric bounds (above, below, between) with their label string resources. It parcels each
 * constant by name, the same way DateRangeType does, but it has no exact-time case.
 */
package com.galvoto.filters.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.filters.R

enum class RangeType : Parcelable {
    MORE_THAN,
    LESS_THAN,
    RANGE;

    @StringRes
    fun getLabelRes(): Int {
        return when (this) {
            // The when has no else branch, so adding a constant will not compile until that
            // constant gets a label here.
            RangeType.LESS_THAN -> R.string.lb_less_than
            RangeType.MORE_THAN -> R.string.lb_more_than
            RangeType.RANGE -> R.string.lb_range
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RangeType> {
        override fun createFromParcel(source: Parcel): RangeType {
            // Reading a null string or an unknown name throws instead of returning a default.
            return RangeType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<RangeType?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Lists the ways a date filter can bound its value and maps each one to a label string resource.
 * It parcels itself by writing its constant name and restores that constant by looking the name up
 * again.
 */
package com.galvoto.filters.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.filters.R

enum class DateRangeType : Parcelable {
    MORE_THAN,
    LESS_THAN,
    RANGE,
    EXACT_TIME;

    @StringRes
    fun getLabelRes(): Int {
        return when (this) {
            DateRangeType.LESS_THAN -> R.string.lb_less_than
            DateRangeType.MORE_THAN -> R.string.lb_more_than
            DateRangeType.RANGE -> R.string.lb_range
            // EXACT_TIME is the only constant that does not share a label with RangeType. It uses
            // the plain date label.
            DateRangeType.EXACT_TIME -> R.string.lb_date
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DateRangeType> {
        override fun createFromParcel(source: Parcel): DateRangeType {
            // valueOf throws if the stored name matches no constant, and !! throws if the string
            // read is null.
            return DateRangeType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<DateRangeType?> {
            return arrayOfNulls(size)
        }

    }
}

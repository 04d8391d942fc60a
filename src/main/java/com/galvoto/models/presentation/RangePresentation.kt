/*
 * A range of two presets of the same type, compared by value and sent through parcels. Each bound
 * is written as a nested Parcelable. CREATOR rebuilds the range only when both bounds read back as
 * IntPresentation or both as DoublePresentation. Any other bound type, mixed types or a null bound
 * makes it throw, so ranges of other types cannot be read back from a parcel.
 */
package com.galvoto.models.presentation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation

/**
 * A range preset (from startValue to endValue), labelled "start - end".
 */
class RangePresentation<A>(val startValue: A, val endValue: A) : Parcelable, LabelPresentation
        where A : Parcelable, A : LabelPresentation {

    override fun getLabel(context: Context?): String =
        "${startValue.getLabel(context)} - ${endValue.getLabel(context)}"

    // Equality depends on the bounds only, so two ranges built from equal IntPresentation values
    // are equal. hashCode combines the same two bounds to match.
    override fun equals(other: Any?): Boolean =
        other is RangePresentation<*> && other.startValue == startValue && other.endValue == endValue

    override fun hashCode(): Int = startValue.hashCode() * 31 + endValue.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(startValue, flags)
        dest.writeParcelable(endValue, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RangePresentation<*>> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): RangePresentation<*> {
                val loader = RangePresentation::class.java.classLoader
                // Both bounds are read with this class's loader so that the bound classes can be
                // found. They come in the order they were written, start first.
                val start = source.readParcelable<Parcelable>(loader)
                val end = source.readParcelable<Parcelable>(loader)
                return when {
                    start is IntPresentation && end is IntPresentation -> RangePresentation(start, end)
                    start is DoublePresentation && end is DoublePresentation -> RangePresentation(start, end)
                    else -> throw IllegalStateException("Unsupported range bounds: $start, $end")
                }
            }

            override fun newArray(size: Int): Array<RangePresentation<*>?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a single-choice filter's options and its chosen option, and travels between screens as a
 * Parcelable. Its label and its number value are both the chosen option's label.
 */
package com.galvoto.filters.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation

/**
 * A single-choice filter: its options and the one chosen (null while none is). It reads as the
 * chosen option's label.
 */
class DataSingleOption<T : Parcelable>(
    val placeholder: Int,
    val label: Int,
    var selectedOption: T?,
    val options: List<T>
) : Parcelable, LabelPresentation, NumberFormatPresentation {

    /**
     * Returns the empty string when nothing is chosen or when the chosen option is not a
     * LabelPresentation.
     */
    override fun getLabel(context: Context): String = (selectedOption as? LabelPresentation)?.getLabel(context) ?: ""

    override fun getNumberValue(context: Context): String = getLabel(context)

    /**
     * The write order (placeholder, label, selectedOption, options) must match the read order in
     * createFromParcel, or fields would read each other's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(placeholder)
        parcel.writeInt(label)
        parcel.writeParcelable(selectedOption, flags)
        parcel.writeList(options)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataSingleOption<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): DataSingleOption<Parcelable> {
                val loader = DataSingleOption::class.java.classLoader
                val placeholder = parcel.readInt()
                val label = parcel.readInt()
                val selected = parcel.readParcelable<Parcelable>(loader)
                // readList fills the empty list in place using the class loader; the cast only
                // widens the element type for that call.
                val options = mutableListOf<Parcelable>().also { parcel.readList(it as MutableList<Any?>, loader) }
                return DataSingleOption(placeholder, label, selected, options)
            }

            override fun newArray(size: Int): Array<DataSingleOption<Parcelable>?> = arrayOfNulls(size)
        }
    }
}

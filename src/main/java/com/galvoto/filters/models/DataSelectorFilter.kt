package com.galvoto.filters.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation

/**
 * A filter row that opens its choices on another screen: its title (label, also its key in the
 * form) and the value chosen there (data, null while none is).
 */
class DataSelectorFilter<T : Parcelable>(
    val placeholder: Int,
    val label: Int,
    var data: T? = null
) : Parcelable {

    val id: Int get() = label

    val isAnyValueSelected: Boolean get() = data != null

    fun getTitle(context: Context?): String = label.idToString(context)

    fun getSelectedValue(context: Context): String = (data as? LabelPresentation)?.getLabel(context) ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(placeholder)
        parcel.writeInt(label)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataSelectorFilter<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): DataSelectorFilter<Parcelable> =
                DataSelectorFilter(parcel.readInt(), parcel.readInt(), parcel.readParcelable(DataSelectorFilter::class.java.classLoader))

            override fun newArray(size: Int): Array<DataSelectorFilter<Parcelable>?> = arrayOfNulls(size)
        }
    }
}

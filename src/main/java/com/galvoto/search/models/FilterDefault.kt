/*
 * A named search filter that matches text case-insensitively and can pass through a Parcel,
 * carrying its name and its selection flag.
 */
package com.galvoto.search.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.enums.DataState
import com.galvoto.models.interfaces.presentation.FilterSearchInterface

class FilterDefault(
    var name: String,
    override var isSelected: Boolean = false
) : FilterSearchInterface {

    /**
     * Returns a new empty map on each call, so this filter reports no states.
     */
    override fun getStates(): Map<String, DataState> = mutableMapOf()

    override fun getLabel(context: Context): String {
        return name
    }

    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always starts with false.
     */
    var isEnable = false

    /**
     * For example, the name "Hip Hop" with the constraint "hop" gives true; any constraint that is
     * not a String gives false.
     */
    override fun filter(constraint: Any): Boolean {
        return if (constraint is String) {
            name.contains(constraint, true)
        } else {
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the name and then the int flag in this order, so both methods must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDefault> = object : Parcelable.Creator<FilterDefault> {
            override fun createFromParcel(parcel: Parcel): FilterDefault {
                val name = parcel.readString()!!
                val isSelected = parcel.readInt() != 0
                return FilterDefault(name, isSelected)
            }

            override fun newArray(size: Int): Array<FilterDefault?> {
                return arrayOfNulls(size)
            }
        }
    }
}

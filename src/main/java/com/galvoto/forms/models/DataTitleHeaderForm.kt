/*
 * Holds a string resource id for a header title plus a display style, and turns the id into text
 * only when a Context is supplied. Both the class and its nested Type enum are Parcelable. The
 * outer writer puts the int id first and then lets Type append its own name, so the outer creator
 * must read in that same order.
 */
package com.galvoto.forms.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString

class DataTitleHeaderForm(private val resTitle: Int, val type: Type = Type.CAPITALIZED) : Parcelable {

    enum class Type : Parcelable {
        DEFAULT,
        UPPERCASE,
        CAPITALIZED;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // The name written by writeToParcel is mapped back to the constant; valueOf throws
                // IllegalArgumentException if the stored name matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getTitle(context: Context): String = resTitle.idToString(context)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resTitle)
        // Must follow the int because createFromParcel reads the id first and then the type.
        type.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataTitleHeaderForm> {
        override fun createFromParcel(parcel: Parcel): DataTitleHeaderForm {
            // Argument order matches the write order in writeToParcel: the int id, then the enum
            // name.
            return DataTitleHeaderForm(parcel.readInt(), Type.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DataTitleHeaderForm?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable header form that holds a title string resource id and a display style `Type`, and
 * resolves the title with a Context on demand. `writeToParcel` and `CREATOR` implement Parcelable
 * by hand. The id is written as an Int and then the Type's name, and `createFromParcel` reads them
 * back in that order.
 */
package com.galvoto.models.forms

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import kotlinx.parcelize.Parcelize

class DataTitleHeaderForm constructor(private val resTitle: Int,
                                      val type: Type = Type.CAPITALIZED
) : Parcelable {

    @Parcelize
    enum class Type: Parcelable {
        DEFAULT, UPPERCASE, CAPITALIZED
    }

    fun getTitle(context: Context): String? {
        return resTitle.idToString(context)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resTitle)
        // The type is written by name, as Type's own Parcelable form does.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataTitleHeaderForm> {
        override fun createFromParcel(parcel: Parcel): DataTitleHeaderForm {
            // Reads must follow `writeToParcel`'s order. `valueOf` throws if the stored name
            // matches no `Type` constant.
            return DataTitleHeaderForm(parcel.readInt(), Type.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<DataTitleHeaderForm?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a date selector form with an id, a title and a footnote so it can travel in a Parcel and
 * be shown as one form entry. Required-field counting and the display label are handed straight to
 * the inner selector. writeToParcel writes its own fields first and then the selector's fields
 * into the same parcel, and CREATOR must read them back in exactly that order.
 */
package com.galvoto.forms.dateselectors

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.LabelPresentation

class DataDatePickerForm(
    var id: Int,
    private var titleRes: Int? = null,
    private var title: String? = null,
    var footnoteText: String? = null,
    val dataDateSelectorForm: DataDateSelectorForm
) : Parcelable, ModelForm, LabelPresentation {

    /**
     * A title resource id wins over the plain title string, and an empty string is returned when
     * neither is set.
     */
    fun getTitle(context: Context) = titleRes?.idToString(context) ?: title ?: ""

    override fun missingRequiredFields() = dataDateSelectorForm.missingRequiredFields()

    override fun getLabel(context: Context) = dataDateSelectorForm.getLabel(context)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A local copy of the mutable property lets the null check smart-cast it to Int.
        val titleRes = titleRes
        if (titleRes == null) {
            // A 0/1 flag comes before the value so the reader knows whether another int follows: a
            // titleRes of 5 is written as 1 then 5, and null is written as a lone 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }
        parcel.writeString(title)
        parcel.writeString(footnoteText)
        // The selector's fields are written inline, not as a wrapped Parcelable, so the reader
        // must call the selector's CREATOR at this same position.
        dataDateSelectorForm.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DataDatePickerForm> {
        override fun createFromParcel(parcel: Parcel): DataDatePickerForm {
            // Named arguments are evaluated in the order they are written, which matches the order
            // in writeToParcel.
            return DataDatePickerForm(
                id = parcel.readInt(),
                titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString(),
                footnoteText = parcel.readString(),
                dataDateSelectorForm = DataDateSelectorForm.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DataDatePickerForm?> {
            return arrayOfNulls(size)
        }
    }
}

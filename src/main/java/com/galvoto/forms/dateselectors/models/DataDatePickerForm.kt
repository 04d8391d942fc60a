/*
 * Holds a date picker field's texts (title, foot note, error and hint) together with the
 * DataDateSelectorForm that carries the actual date. Validation and the label text are handed to
 * that selector. The form goes into a Parcel in one fixed sequence of its own fields and the
 * selector's fields, and the Creator reads that same sequence back.
 */
package com.galvoto.forms.dateselectors.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.R
import com.galvoto.forms.inputs.ErrorMessageLabel
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.forms.LabelData

/**
 * hint defaults to the select-placeholder string resource, and only the selector decides whether
 * the field counts as filled.
 */
class DataDatePickerForm(var id: Int,
                         val title: LabelData = LabelData(),
                         val footNote: LabelData = LabelData(),
                         val errorMessage: ErrorMessageLabel = ErrorMessageLabel(),
                         val dataDateSelectorForm: DataDateSelectorForm,
                         val hint: LabelData = LabelData(R.string.lb_select_placeholder)) : Parcelable, ModelForm, LabelPresentation {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataDatePickerForm> = Creator()
    }

    class Creator : Parcelable.Creator<DataDatePickerForm> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, and each !! throws if a
         * null label was written. The selector is read in place by its own Creator, not through
         * readParcelable.
         */
        override fun createFromParcel(parcel: Parcel) = DataDatePickerForm(
            parcel.readInt(),
            parcel.readParcelable<LabelData>(DataDatePickerForm::class.java.classLoader)!!,
            parcel.readParcelable<LabelData>(DataDatePickerForm::class.java.classLoader)!!,
            parcel.readParcelable<ErrorMessageLabel>(DataDatePickerForm::class.java.classLoader)!!,
            DataDateSelectorForm.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<LabelData>(DataDatePickerForm::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<DataDatePickerForm>(size)
    }

    override fun missingRequiredFields(): Int {
        // The count comes wholly from the selector: 1 when it has no current date, otherwise 0.
        return dataDateSelectorForm.missingRequiredFields()
    }

    override fun isMissingDataField(): Boolean {
        return dataDateSelectorForm.isMissingDataField()
    }

    override fun getLabel(context: Context): String {
        return dataDateSelectorForm.getLabel(context)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(footNote, flags)
        parcel.writeParcelable(errorMessage, flags)
        // The selector is written inline with no class name, so createFromParcel must call
        // DataDateSelectorForm.CREATOR directly at this same position.
        dataDateSelectorForm.writeToParcel(parcel, flags)
        parcel.writeParcelable(hint, flags)
    }
}

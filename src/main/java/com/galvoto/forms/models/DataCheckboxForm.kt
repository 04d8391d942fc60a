package com.galvoto.forms.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * A checkbox of a form: its key, title and subtitle, whether it is checked, and whether it must be
 * checked. Callers name the same settings differently; each name sets one member.
 */
class DataCheckboxForm(
    id: Int = 0,
    labelData: LabelData? = null,
    isChecked: Boolean = false,
    var isRequired: Boolean = false,
    titleLabelRes: Int? = null,
    descriptionLabelData: LabelData? = null,
    textID: Int? = null,
    contentDescriptionTextID: Int? = null,
    checked: Boolean? = null,
    var isLeftAligned: Boolean = false,
    var isActive: Boolean = true,
) : ModelForm, Parcelable {

    val id: Int = titleLabelRes ?: textID ?: id

    var title: LabelData = labelData ?: descriptionLabelData ?: LabelData(textID ?: contentDescriptionTextID)

    var subtitle: LabelData = LabelData()

    /**
     * A title with links, shown instead of title when set.
     */
    var spannableTitle: CharSequence? = null

    var isChecked: Boolean = checked ?: isChecked

    override fun missingRequiredFields(): Int = if (isRequired && !isChecked) 1 else 0

    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    override fun getLabel(context: Context): String? = title.getLabelBasic(context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(title, flags)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DataCheckboxForm> {
        override fun createFromParcel(parcel: Parcel): DataCheckboxForm = DataCheckboxForm(
            id = parcel.readInt(),
            labelData = parcel.readParcelable(DataCheckboxForm::class.java.classLoader),
            isChecked = parcel.readInt() == 1,
            isRequired = parcel.readInt() == 1,
        )

        override fun newArray(size: Int): Array<DataCheckboxForm?> = arrayOfNulls(size)
    }
}

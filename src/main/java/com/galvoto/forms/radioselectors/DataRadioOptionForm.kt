/*
 * Resolves each alias group to its first non-null argument, giving the id, value, title,
 * description and checked state. The option can be written to a Parcel and rebuilt from one.
 * writeToParcel and createFromParcel must use the same order: id, value, title, description, four
 * int-encoded booleans, then three nullable values. On the way back the title is passed as
 * labelData, so titleRes and contentDescriptionTextID are not restored separately. The enabled
 * state is kept in a private field behind the ModelForm isEnabled/setEnabled pair.
 */
package com.galvoto.forms.radioselectors

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * One option of a radio group: its id (a string resource id), the value it stands for, its title
 * and description, and whether it is checked. Callers name the same settings differently; each name
 * sets one member.
 */
class DataRadioOptionForm<A : Parcelable>(
    id: Int = 0,
    relatedData: A? = null,
    titleRes: Int? = null,
    labelRes: Int? = null,
    modelId: Int? = null,
    value: A? = null,
    data: A? = null,
    labelData: LabelData? = null,
    title: LabelData? = null,
    subtitleData: LabelData? = null,
    contentDescriptionTextID: Int? = null,
    isChecked: Boolean = false,
    isSelected: Boolean? = null,
    selected: Boolean? = null,
    var useListener: Boolean = false,
    var isClickable: Boolean = true,
    isEnabled: Boolean = true,
    var backgroundColorRes: Int? = null,
    var isInverted: Boolean? = false,
    var isLayoutCompressed: Boolean? = false,
) : ModelForm, Parcelable {

    /**
     * Positional form (id, value, title) where the title is given as a label.
     */
    constructor(id: Int, relatedData: A?, labelData: LabelData?, useListener: Boolean = false) :
            this(id, relatedData, labelData = labelData, title = null, useListener = useListener)

    /**
     * The first non-null wins: labelRes, then modelId, then the id argument.
     */
    val id: Int = labelRes ?: modelId ?: id

    val relatedData: A? = relatedData ?: value ?: data

    /**
     * When no label is given, a LabelData is built from titleRes, or from contentDescriptionTextID
     * when titleRes is null.
     */
    var title: LabelData = labelData ?: title ?: LabelData(titleRes ?: contentDescriptionTextID)

    var description: LabelData = subtitleData ?: LabelData()

    /**
     * selected beats isSelected, which beats isChecked; e.g. isChecked = true with selected =
     * false gives false.
     */
    var isChecked: Boolean = selected ?: isSelected ?: isChecked

    /**
     * The JVM name check avoids a clash with the property's generated setChecked setter.
     */
    @JvmName("check")
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    private var isEnabledOption: Boolean = isEnabled

    override val isEnabled: Boolean
        get() = isEnabledOption

    override fun setEnabled(isEnabled: Boolean) {
        isEnabledOption = isEnabled
    }

    override fun getLabel(context: Context): String? = title.getLabelBasic(context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null value is written as a null marker, and readParcelable gives null back for it.
        parcel.writeParcelable(relatedData, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(description, flags)
        // The booleans are stored as 1 or 0, and any other int reads back as false.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (useListener) 1 else 0)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        // writeValue records a type tag, so a null Int or Boolean comes back as null rather than 0
        // or false. These three must be read with readValue in the same order.
        parcel.writeValue(backgroundColorRes)
        parcel.writeValue(isInverted)
        parcel.writeValue(isLayoutCompressed)
    }

    /**
     * The type argument is erased on the JVM, so the creator produces options typed with
     * Parcelable as the value type.
     */
    companion object CREATOR : Parcelable.Creator<DataRadioOptionForm<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): DataRadioOptionForm<Parcelable> {
            // The same loader is used to find the classes of the value and of the LabelData
            // titles.
            val loader = DataRadioOptionForm::class.java.classLoader
            return DataRadioOptionForm(
                id = parcel.readInt(),
                relatedData = parcel.readParcelable<Parcelable>(loader),
                labelData = parcel.readParcelable(loader),
                subtitleData = parcel.readParcelable(loader),
                isChecked = parcel.readInt() == 1,
                useListener = parcel.readInt() == 1,
                isClickable = parcel.readInt() == 1,
                isEnabled = parcel.readInt() == 1,
                backgroundColorRes = parcel.readValue(loader) as Int?,
                isInverted = parcel.readValue(loader) as Boolean?,
                isLayoutCompressed = parcel.readValue(loader) as Boolean?,
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<DataRadioOptionForm<Parcelable>?> = arrayOfNulls(size)
    }
}

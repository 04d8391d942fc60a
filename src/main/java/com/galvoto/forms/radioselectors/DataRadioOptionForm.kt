package com.galvoto.forms.radioselectors

import android.content.Context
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
    private var isEnabledOption: Boolean = true,
    var backgroundColorRes: Int? = null,
    var isInverted: Boolean? = false,
    var isLayoutCompressed: Boolean? = false,
) : ModelForm {

    /**
     * Positional form (id, value, title) where the title is given as a label.
     */
    constructor(id: Int, relatedData: A?, labelData: LabelData?, useListener: Boolean = false) :
            this(id, relatedData, labelData = labelData, title = null, useListener = useListener)

    val id: Int = labelRes ?: modelId ?: id

    val relatedData: A? = relatedData ?: value ?: data

    var title: LabelData = labelData ?: title ?: LabelData(titleRes ?: contentDescriptionTextID)

    var description: LabelData = subtitleData ?: LabelData()

    var isChecked: Boolean = selected ?: isSelected ?: isChecked

    @JvmName("check")
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    override val isEnabled: Boolean
        get() = isEnabledOption

    override fun setEnabled(isEnabled: Boolean) {
        isEnabledOption = isEnabled
    }

    override fun getLabel(context: Context): String? = title.getLabelBasic(context)
}

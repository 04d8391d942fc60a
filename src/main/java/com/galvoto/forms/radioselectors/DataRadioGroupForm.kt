package com.galvoto.forms.radioselectors

import android.content.Context
import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

/**
 * A group of radio options of which one is chosen: its title, the options, and the id of the
 * chosen one (-1: none). Callers name the same settings differently; each name sets one member.
 */
open class DataRadioGroupForm<A : Parcelable>(
    options: List<DataRadioOptionForm<A>>? = null,
    selectedId: Int? = null,
    titleLabelRes: Int? = null,
    titleStringID: Int? = null,
    radioOptions: List<DataRadioOptionForm<A>>? = null,
    selectedValueModelId: Int? = null,
    contentDescriptionTextID: Int? = null,
    var isRequired: Boolean = false,
) : ModelForm {

    val titleRes: Int? = titleLabelRes ?: titleStringID ?: contentDescriptionTextID

    val options: List<DataRadioOptionForm<A>> = options ?: radioOptions ?: emptyList()

    var selectedId: Int = selectedId ?: selectedValueModelId ?: this.options.firstOrNull { it.isChecked }?.id ?: -1
        private set

    val selectedID: Int
        get() = selectedId

    val selected: A?
        get() = options.firstOrNull { it.id == selectedId }?.relatedData

    fun setSelectedID(selectedId: Int) {
        this.selectedId = selectedId
        options.forEach { it.isChecked = it.id == selectedId }
    }

    override fun missingRequiredFields(): Int = if (isRequired && options.none { it.id == selectedId }) 1 else 0

    override fun getLabel(context: Context): String? = titleRes?.idToString(context)
}

package com.galvoto.forms.models

import android.content.Context
import android.os.Parcelable
import com.galvoto.forms.inputs.ErrorMessageLabel
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData

/**
 * A select box of a form: its key, title, hint, the options it offers and the indexes of the ones
 * chosen (one, unless it is a multi-select). Required and nothing chosen counts as one missing field.
 * Callers name the same settings differently; each name sets one member.
 */
class DataSelectItemForm<T : Parcelable>(
    id: Int = 0,
    titleMessage: LabelData? = null,
    items: List<Selectable<T>>? = null,
    hint: LabelData? = null,
    positions: List<Int>? = null,
    var isRequired: Boolean = false,
    labelRes: Int? = null,
    titleLabelRes: Int? = null,
    label: Int? = null,
    titleLabelData: LabelData? = null,
    title: LabelData? = null,
    labelSubtitle: LabelData? = null,
    options: List<Selectable<T>>? = null,
    list: List<Selectable<T>>? = null,
    startingItems: List<Selectable<T>>? = null,
    selectable: List<Selectable<T>>? = null,
    data: List<Selectable<T>>? = null,
    selectedPositions: List<Int>? = null,
    selectedIds: List<Int>? = null,
    selectedValues: List<Int>? = null,
    selected: List<Int>? = null,
    initialIndex: Int? = null,
    placeholderText: LabelData? = null,
    placeholderData: LabelData? = null,
    labelOfSelection: LabelData? = null,
    invalidMessage: LabelData? = null,
    isMultiSelect: Boolean = false,
    var icon: Int? = null,
    var holderId: Int? = null,
) : ModelForm {

    val id: Int = labelRes ?: titleLabelRes ?: label ?: id

    var titleMessage: LabelData = titleMessage ?: titleLabelData ?: title ?: LabelData(label)

    var footMessage: LabelData = labelSubtitle ?: LabelData()

    var hint: LabelData = hint ?: placeholderText ?: placeholderData ?: labelOfSelection ?: invalidMessage ?: LabelData()

    val errorMessage: ErrorMessageLabel = ErrorMessageLabel()

    val isSingleSelection: Boolean = !isMultiSelect

    var values: List<Selectable<T>> = items ?: options ?: list ?: startingItems ?: selectable ?: data ?: emptyList()

    var selectedIndexes: MutableList<Int> =
        (positions ?: selectedPositions ?: selectedIds ?: selectedValues ?: selected ?: listOfNotNull(initialIndex))
            .filter { it in values.indices }.toMutableList()

    private var enabled = true

    val selected: List<Selectable<T>>
        get() = selectedIndexes.mapNotNull { values.getOrNull(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmName("setValuesList")
    fun setValues(values: List<Selectable<out Parcelable>>) {
        this.values = values as List<Selectable<T>>
    }

    @JvmName("selectIndexes")
    fun setSelectedIndexes(selectedIndexes: MutableList<Int>) {
        this.selectedIndexes = selectedIndexes.filter { it in values.indices }.toMutableList()
    }

    override fun missingRequiredFields(): Int = if (isRequired && selected.isEmpty()) 1 else 0

    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    override val isEnabled: Boolean
        get() = enabled

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    override fun getLabel(context: Context): String? = selected.firstOrNull()?.getLabel(context)
}

/*
 * Extension functions over a map from field id to `FormField` that find a field's holder and
 * change the form list through a FlexibleAdapter. Lookups go through `getGenericFieldHolder` or
 * the typed `getFieldHolder`. Updaters mutate a holder's form data, then ask the adapter to redraw
 * that holder's position. The visibility helpers insert holders just after an anchor holder or
 * remove them. A missing id usually makes a function return early or null.
 */
package com.galvoto.forms.extensions

import android.os.Parcelable

import com.galvoto.forms.dateselectors.DatePickerHolder
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.OptionBoxHolder
import com.galvoto.forms.radioselectors.OptionBoxLeftHolder
import com.galvoto.global.extensions.logD
import com.galvoto.models.Selectable

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import java.util.Date

/**
 * A is not reified, so the safe cast only checks against the upper bound; a holder of another type
 * passes here and fails where the caller uses it as A.
 */
@Suppress("UNCHECKED_CAST")
fun <A : IFlexible<*>> Map<Int, FormField<*>>.getFieldHolder(id: Int): A? =
        get(id)?.holder as? A

fun Map<Int, FormField<*>>.getGenericFieldHolder(id: Int): IFlexible<*>? = get(id)?.holder

/**
 * Returns the adapter it was given, or null when it was null.
 */
fun Map<Int, FormField<*>>.notifyFieldHolder(adapter: FlexibleAdapter<*>?, id: Int): FlexibleAdapter<*>? =
        adapter?.apply { notifyItemChanged(getGlobalPositionOf(getGenericFieldHolder(id))) }

/**
 * Returns null when the id has no `SelectBoxHolder`. Otherwise it applies the indexes, runs the
 * required-field check, redraws only when an adapter is given, and returns the selected items'
 * data cast to A.
 */
internal fun <A : Parcelable> Map<Int, FormField<*>>.updateFormSelector(adapter: FlexibleAdapter<*>?, id: Int, selectedIndexes: MutableList<Int>): List<A>? {
    val holder = getFieldHolder<SelectBoxHolder>(id) ?: return null
    with(holder.dataSelectItemForm) {
        setSelectedIndexes(selectedIndexes)
        missingRequiredFields()
    }

    if (adapter != null)
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))

    @Suppress("UNCHECKED_CAST")
    return holder.dataSelectItemForm.selected.map { it.data as A }
}

/**
 * Like the variant above but also replaces the option list, needs an adapter and skips the
 * required-field check.
 */
internal fun <A : Parcelable> Map<Int, FormField<*>>.updateFormSelector(adapter: FlexibleAdapter<*>, id: Int, values: List<Selectable<A>>, selectedIndexes: List<Int>): List<A>? {
    val holder = getFieldHolder<SelectBoxHolder>(id) ?: return null
    with(holder.dataSelectItemForm) {
        setValues(values)
        setSelectedIndexes(selectedIndexes.toMutableList())
    }

    adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))

    @Suppress("UNCHECKED_CAST")
    return holder.dataSelectItemForm.selected.map { it.data as A }
}

internal fun Map<Int, FormField<*>>.toggleFieldVisibility(
        adapter: FlexibleAdapter<IFlexible<*>>,
        anchorId: Int,
        id: Int,
        isChecked: Boolean,
) {
    val anchorField = getGenericFieldHolder(anchorId) ?: return
    val field = getGenericFieldHolder(id) ?: return

    if (isChecked) {
        if (!adapter.contains(field)) {
            // Example: anchor at position 3 means the field is inserted at 4, directly after it.
            val position = adapter.getGlobalPositionOf(anchorField) + 1
            adapter.addItem(position, field)
        }
    } else {
        // Unchecking removes by the field's current position, whether or not it is present.
        adapter.removeItem(adapter.getGlobalPositionOf(field))
    }
}

internal fun Map<Int, FormField<*>>.toggleFieldsVisibility(
        adapter: FlexibleAdapter<IFlexible<*>>,
        anchorId: Int,
        ids: List<Int>,
        isChecked: Boolean,
) {
    val anchorField = getGenericFieldHolder(anchorId) ?: return

    if (isChecked) {
        // Position advances only when an item is inserted, so fields keep `ids` order. Example:
        // anchor at 5, ids [a, b, c] with b already present puts a at 6 and c at 7.
        var position = adapter.getGlobalPositionOf(anchorField) + 1
        ids.forEach { id ->
            getGenericFieldHolder(id)?.let {
                if (!adapter.contains(it)) adapter.addItem(position++, it)
            }
        }
    } else {
        // Ids without a holder are dropped before the positions are removed.
        adapter.removeItems(ids.mapNotNull { getGenericFieldHolder(it)?.run(adapter::getGlobalPositionOf) })
    }
}

internal fun Map<Int, FormField<*>>.getFieldPosition(
        adapter: FlexibleAdapter<IFlexible<*>>,
        id: Int,
): Int = adapter.getGlobalPositionOf(getFieldHolder(id))

@Suppress("UNUSED")
internal fun Map<Int, FormField<*>>.updateDatePicker(adapter: FlexibleAdapter<*>, id: Int, time: Long): Date? {
    val datePicker = getFieldHolder<DatePickerHolder>(id) ?: return null
    val date = Date().apply { setTime(time) }
    datePicker.dataDatePickerForm.dataDateSelectorForm.currentDate = date
    notifyFieldHolder(adapter, id)
    return date
}

internal fun <A : Parcelable> Map<Int, FormField<*>>.updateRadioGroupForm(adapter: FlexibleAdapter<*>, dataRadioGroupForm: DataRadioGroupForm<A>, selectedID: Int) {
    TAG.logD("--------------------------------------------------------------")
    TAG.logD("Size of Options: ${dataRadioGroupForm.options.size}")

    // The form model records the selection first. Each option holder found is then unchecked
    // unless it is the selected one, and every found holder is redrawn, the selected one included.
    dataRadioGroupForm.setSelectedID(selectedID)
    for (form in dataRadioGroupForm.options) {
        getFieldHolder<OptionBoxHolder<*>>(form.id)?.let { holder ->
            if (selectedID != form.id) holder.model.setChecked(false)

            adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
        }
    }
}

internal fun <A : Parcelable> Map<Int, FormField<*>>.updateRadioGroupLeftForm(adapter: FlexibleAdapter<*>, dataRadioGroupForm: DataRadioGroupForm<A>, selectedID: Int) {
    TAG.logD("--------------------------------------------------------------")
    TAG.logD("Size of Options: ${dataRadioGroupForm.options.size}")

    dataRadioGroupForm.setSelectedID(selectedID)
    for (form in dataRadioGroupForm.options) {
        // Unlike `updateRadioGroupForm`, only non-selected options are unchecked and redrawn; the
        // selected holder is left as it is.
        if (selectedID != form.id) {
            getFieldHolder<OptionBoxLeftHolder<*>>(form.id)?.let { holder ->
                holder.model.setChecked(false)
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
            }
        }
    }
}

/**
 * Log tag shared by every map, whatever its contents.
 */
val Map<Int, FormField<*>>.TAG: String
    get() = "MAP_FORM"

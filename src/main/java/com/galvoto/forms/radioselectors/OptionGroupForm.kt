package com.galvoto.forms.radioselectors

import android.os.Parcelable
import androidx.annotation.StringRes
import com.galvoto.forms.enums.FormField
import com.galvoto.models.SectionOld
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A radio group of a form: a section titled [titleRes], then one option row per string id of
 * [options], the [selectedId] one checked, all put into [fieldsMap]. Choosing a row unchecks the
 * others (the base action) and [selectedId] holds the choice.
 */
@Suppress("DEPRECATION")
class OptionGroupForm(
    override var adapter: FlexibleAdapter<IFlexible<*>>?,
    fieldsMap: MutableMap<Int, FormField<*>>,
    override var formFields: Map<Int, FormField<*>>?,
    @StringRes titleRes: Int,
    override var options: List<Int>,
    override var selectedId: Int,
    isInverted: Boolean = false,
    isLayoutCompressed: Boolean = false
) : SuperOptionGroupForm() {

    init {
        fieldsMap[titleRes] = FormField.SectionField(titleRes, SectionOld(titleRes))
        options.forEach { id ->
            fieldsMap[id] = FormField.OptionBoxField(
                DataRadioOptionForm<Parcelable>(
                    id,
                    titleRes = id,
                    isChecked = id == selectedId,
                    isInverted = isInverted,
                    isLayoutCompressed = isLayoutCompressed
                ),
                action
            )
        }
    }
}

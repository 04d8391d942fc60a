/*
 * Builds the two old-style input fields for a profile form, with city first and code second, and
 * keeps that order in the returned list.
 */
package com.galvoto.mobile

import com.galvoto.forms.enums.FormField
import com.galvoto.forms.inputs.DataInputFormOld

object ProfileInputFieldsBuilder : (DataInputFormOld, DataInputFormOld) -> List<FormField<*>> {
    override fun invoke(cityDataInputForm: DataInputFormOld, codeDataInputForm: DataInputFormOld): List<FormField<*>> {
        return listOf(
            FormField.InputFieldOld(cityDataInputForm),
            FormField.InputFieldOld(codeDataInputForm),
        )
    }
}

/*
 * Turns a pair of an input form and a String check into a MaterialInputField, passing both parts
 * in order.
 */
package com.galvoto.mobile

import com.galvoto.forms.enums.FormField
import com.galvoto.forms.inputs.DataInputFormOld

import kotlin.Pair

object SupportFormFieldFactory : (Pair<DataInputFormOld, (String) -> Boolean>) -> FormField<*> {
    override fun invoke(input: Pair<DataInputFormOld, (String) -> Boolean>): FormField<*> {
        return FormField.MaterialInputField(input.first, input.second)
    }
}

/*
 * Wraps a DataInputFormOld as a MaterialInputField form field through a function object.
 */
package com.galvoto.mobile

import com.galvoto.forms.enums.FormField
import com.galvoto.forms.inputs.DataInputFormOld

object ProfileFormFieldBuilder : (DataInputFormOld) -> FormField<*> {
    override fun invoke(dataInput: DataInputFormOld): FormField<*> {
        return FormField.MaterialInputField(dataInput)
    }
}

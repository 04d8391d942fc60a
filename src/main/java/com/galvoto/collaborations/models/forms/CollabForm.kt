/*
 * Base for collaboration forms that hold an optional collaborator type, nested child forms and
 * keyed type-check callbacks. Subclasses must implement saving; loading does nothing by default.
 */
package com.galvoto.collaborations.models.forms

import android.content.Context
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.forms.interfaces.ModelForm

abstract class CollabForm(var collaboratorType: CollaboratorType? = null): ModelForm {
    val fields = mutableListOf<ModelForm>()
    val onTypeCheckActions = mutableMapOf<Int, (type: String) -> Boolean>()

    /**
     * Returns zero whatever the fields list contains.
     */
    override fun missingRequiredFields(): Int {
        return 0
    }

    open fun loadModelForm(context: Context) {}

    abstract fun saveModelForm()
}

/*
 * Edits a DistributionCollaborator through a single required name input. loadModelForm creates the
 * input from the current name and adds it to fields. saveModelForm copies the input's value back
 * only when nothing required is missing, so loadModelForm has to run first.
 */
package com.galvoto.collaborations.models.forms

import android.content.Context

import com.galvoto.collaborations.R
import com.galvoto.collaborations.models.distribution.DistributionCollaborator
import com.galvoto.forms.inputs.DataInputForm

class DistributionCollaboratorForm(var distributionCollaborator: DistributionCollaborator) : CollabForm() {

    lateinit var nameDataInputForm: DataInputForm

    override fun loadModelForm(context: Context) {
        nameDataInputForm = DataInputForm(
                R.string.lb_artist_name, distributionCollaborator.name ?: "", R.string.lb_artist_name, hint = R.string.lb_type_placeholder,
                imeOptions = 6, required = true
        )
        fields.add(nameDataInputForm)
    }

    override fun missingRequiredFields(): Int {
        return if (::nameDataInputForm.isInitialized) {
            nameDataInputForm.missingRequiredFields()
        } else {
            // Until loadModelForm has created the input, the form counts as missing one field,
            // which also makes saveModelForm return without writing.
            1
        }
    }

    override fun saveModelForm() {
        if (missingRequiredFields() > 0) {
            return
        }
        distributionCollaborator.name = nameDataInputForm.value
    }
}

/*
 * Models an email-capture form with two required text inputs, email and name, both starting empty,
 * alongside a title, a profile and an optional avatar. It reports how many required fields are
 * unfilled by adding the counts the two inputs give.
 */
package com.galvoto.mobile.downloads.models

import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.mobile.R
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile

class DataCaptureEmail(val title: String, val profile: Profile, val avatar: Avatar?) :ModelForm{

    val emailDataInputForm = DataInputForm(
        title = R.string.lb_email,
        inputData = DataInputEditForm(
            text = "",
            hint = LabelData(R.string.lb_type),
        ),
        label = LabelData(R.string.lb_email),
        isRequired = true
    )

    val nameDataInputForm = DataInputForm(
        title = R.string.lb_name,
        inputData = DataInputEditForm(
            text = "",
            hint = LabelData(R.string.lb_type),
        ),
        label = LabelData(R.string.lb_name),
        isRequired = true
    )

    override fun missingRequiredFields(): Int {
        // A result of 0 needs both inputs to report 0, since their counts are only added together.
        return (emailDataInputForm.missingRequiredFields() + nameDataInputForm.missingRequiredFields())
    }

}

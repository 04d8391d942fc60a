/*
 * Holds the state of a report form: a header and reason that can be replaced, a free-text reason
 * input that starts empty, and a report button.
 */
package com.galvoto.support.report.models

import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.support.R

class DataReportForm(
    var reportHeader: ReportHeader,
    var reportReason: ReportReason,
    val reasonDataInputForm: DataInputFormOld = DataInputFormOld(
        labelResId = R.string.lb_reason_for_reporting,
        value = "",
        placeholderResId = R.string.lb_reason_for_reporting,
        placeholderRes = R.string.ph_type
    ),
    val buttonForm: DataButtonForm = DataButtonForm(
        titleRes = R.string.lb_report
    )
) : ModelForm {

    /**
     * Returns zero for every form, so an empty reason input is never counted as missing.
     */
    override fun missingRequiredFields() = 0
}

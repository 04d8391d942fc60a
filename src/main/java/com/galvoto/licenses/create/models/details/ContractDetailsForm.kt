/*
 * Models the contract details section as a count of required inputs. filledFields subtracts the
 * missing count from itemCount, and getLabel passes both numbers into a filled-of-total string
 * resource. Subclasses override itemCount and missingRequiredFields together so the label stays
 * consistent.
 */
package com.galvoto.licenses.create.models.details

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataInfoHeaderForm
import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.models.forms.LabelDataSpan

/**
 * A null termYears gives the term field an empty starting value.
 */
open class ContractDetailsForm(termYears: Int? = null): ModelForm {
    /**
     * The total number of required inputs this section reports. It must match what
     * missingRequiredFields can count.
     */
    open val itemCount = 1

    val tipInfoText = DataInfoHeaderForm(labelDataSpan = LabelDataSpan(R.string.txt_license_customization_tip),
                                            style = DataInfoHeaderForm.Style.WHITE)

    // term years
    val termYearsDataInputForm = DataInputForm(id = R.string.lb_term_years,
                                               value = termYears?.toString().orEmpty(),
                                               labelId = R.string.lb_term_years,
                                               phId = R.string.hint_number,
                                               inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                                               imeOptions = EditorInfo.IME_ACTION_DONE)

    /**
     * With itemCount 1 and the term field missing, this gives 1 - 1 = 0 filled.
     */
    open fun filledFields() = itemCount - missingRequiredFields()

    override fun missingRequiredFields() = termYearsDataInputForm.missingRequiredFields()

    /**
     * Uses the overridable filledFields and itemCount, so a subclass's counts show up here without
     * overriding getLabel.
     */
    override fun getLabel(context: Context): String = String.format(R.string.lb_x_slash_x_filled.idToString(context),
                                                    filledFields(),
                                                    itemCount)
}

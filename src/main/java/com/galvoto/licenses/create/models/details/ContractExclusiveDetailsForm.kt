/*
 * Extends the contract details section with four publishing and royalty percentage inputs for
 * exclusive contracts. It replaces the parent's count with these four: itemCount becomes 4, and
 * missingRequiredFields adds up the four inputs. Through dynamic dispatch, the inherited
 * filledFields and getLabel then report progress over these four inputs. The inherited term-years
 * input still exists but is not counted, because the parent is built with no term value and the
 * parent's missingRequiredFields is never called.
 */
package com.galvoto.licenses.create.models.details

import android.text.InputType

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.licenses.R

/**
 * Each nullable Double becomes the string value of its matching input, so 12.5 becomes "12.5" and
 * null becomes an empty value.
 */
class ContractExclusiveDetailsForm(pubPercentBeats: Double? = null,
                                   pubPercentWithHook: Double? = null,
                                   pubPercentOther: Double? = null,
                                   royaltyAmount: Double? = null) :
            ContractDetailsForm() {

    /**
     * Kept equal to the four inputs summed in missingRequiredFields, so filledFields subtracts
     * from the matching total.
     */
    override val itemCount = 4

    // confic percent without hook
    val percentBeatsDataInputForm = DataInputForm(id = R.string.lb_beats_publishing_percentage,
                                                  value = pubPercentBeats?.toString() ?: "",
                                                  labelId = R.string.lb_beats_publishing_percentage,
                                                  phId = R.string.hint_number,
                                                  inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    // confic percent with hook
    val percentWithHookDataInputForm = DataInputForm(id = R.string.lb_beats_with_hook_publishing_percentage,
                                                     value = pubPercentWithHook?.toString() ?: "",
                                                     labelId = R.string.lb_beats_with_hook_publishing_percentage,
                                                     phId = R.string.hint_number,
                                                     inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    // config percent other
    val percentOtherDataInputForm = DataInputForm(id = R.string.lb_top_lines_and_vocals_publishing_percentage,
                                                  value = pubPercentOther?.toString() ?: "",
                                                  labelId = R.string.lb_top_lines_and_vocals_publishing_percentage,
                                                  phId = R.string.hint_number,
                                                  inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    // config royalty amount
    val royaltyAmountDataInputForm = DataInputForm(id = R.string.lb_producer_royalty_percent,
                                                  value = royaltyAmount?.toString() ?: "",
                                                  labelId = R.string.lb_producer_royalty_percent,
                                                  phId = R.string.hint_number,
                                                  inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    /**
     * If two of the four inputs each report one missing field, this returns 2, and the inherited
     * label receives 2 filled out of 4.
     */
    override fun missingRequiredFields() = percentBeatsDataInputForm.missingRequiredFields() +
                                            percentWithHookDataInputForm.missingRequiredFields() +
                                            percentOtherDataInputForm.missingRequiredFields() +
                                            royaltyAmountDataInputForm.missingRequiredFields()
}

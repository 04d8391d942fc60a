/*
 * A form whose only requirement is the terms checkbox: unchecked counts as one missing field,
 * checked as none.
 */
package com.galvoto.onboarding.publishing.models

import com.galvoto.forms.interfaces.ModelForm

class VerificationIdForm(
    var isCheckedTerms: Boolean = false
): ModelForm {
    override fun missingRequiredFields(): Int = if(isCheckedTerms) 0 else 1

    override fun isMissingDataField(): Boolean = !isCheckedTerms

    fun loadData(isChecked: Boolean) {
        this.isCheckedTerms = isChecked
    }
}

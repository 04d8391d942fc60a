package com.galvoto.profile.account.verification.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.profile.account.models.DataAuthHeader
import com.galvoto.profile.account.models.DataCodeInput

/**
 * The code verification screen: its header and its code entry.
 */
class DataConfirmCodeForm(var dataAuthHeader: DataAuthHeader, var dataCodeInput: DataCodeInput) : ModelForm {

    override fun missingRequiredFields(): Int = if (dataCodeInput.isComplete) 0 else 1
}

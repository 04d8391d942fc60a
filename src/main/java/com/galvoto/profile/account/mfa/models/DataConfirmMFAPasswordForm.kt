/*
 * Holds the MFA type being set up, VIRTUAL by default, and a password input that starts empty, is
 * masked, offers a show-password switch and ends with the Done action.
 */
package com.galvoto.profile.account.mfa.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.auth.MFAType
import com.galvoto.profile.R

class DataConfirmMFAPasswordForm(var setupMFAType: MFAType = MFAType.VIRTUAL, var passwordDataInputForm: DataInputFormOld = DataInputFormOld(R.string.lb_password, "", R.string.lb_password, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, imeOptions = EditorInfo.IME_ACTION_DONE, showPasswordSwitch = true)) : ModelForm {
    /**
     * Delegates to the password input, so setupMFAType never affects the count.
     */
    override fun missingRequiredFields(): Int {
        return passwordDataInputForm.missingRequiredFields()
    }
}

/*
 * Models a change-password form with four parts: new password, its confirmation, the current
 * password and a checkbox for logging out of all devices. loadData builds the inputs. The three
 * check methods then validate the new password and record the outcome on that input's hasErrors
 * and errorMessage. Each check writes those same two fields, so whichever check runs last decides
 * what the input shows, and callers choose the order. missingRequiredFields counts only the three
 * text inputs. The whole form, checkbox included, goes through a Parcel in a fixed order.
 */
package com.galvoto.profile.account.credentials.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.LabelData
import com.galvoto.profile.R

class DataChangePasswordForm(
        var newPasswordDataInputForm: DataInputFormOld? = null,
        var confirmNewPasswordDataInputForm: DataInputFormOld? = null,
        var passwordDataInputForm: DataInputFormOld? = null,
        var disconnectAllSessionsDataCheckboxForm: DataCheckboxForm? = null
) : Parcelable, ModelForm{

    /**
     * Only the new password carries instructions, and only the current password gets minLength 6.
     * The new password's length is checked separately by checkPasswordSize. The checkbox starts
     * unchecked.
     */
    fun loadData(){
        newPasswordDataInputForm = DataInputFormOld(R.string.lb_new_password, "", R.string.lb_new_password, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, hintId = R.string.lb_type_placeholder, isRequired = true, instructions = R.string.txt_new_password_rules)
        confirmNewPasswordDataInputForm = DataInputFormOld(R.string.lb_confirm_new_password, "", R.string.lb_confirm_new_password, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, hintId = R.string.lb_type_placeholder, isRequired = true)
        passwordDataInputForm = DataInputFormOld(R.string.lb_current_password, "", R.string.lb_current_password, hintId = R.string.lb_type_placeholder,
                type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, minLength = 6, isRequired = true)
        disconnectAllSessionsDataCheckboxForm = DataCheckboxForm(R.string.lb_logout_from_all_devices, labelData = LabelData(R.string.lb_logout_from_all_devices), isChecked = false)
    }

    fun checkIfPasswordsMatch(): Boolean{

        // Before loadData the inputs are null, and the check passes instead of reporting an error.
        if(newPasswordDataInputForm == null){
            return true
        }

        if(confirmNewPasswordDataInputForm == null){
            return true
        }

        // Compares with ==, so two null values also count as a match. A match clears the error on
        // the new password. A mismatch sets the mismatch message there, never on the confirmation
        // field.
        return if(newPasswordDataInputForm?.value == confirmNewPasswordDataInputForm?.value){
            newPasswordDataInputForm?.hasErrors = false
            newPasswordDataInputForm?.errorMessage = null
            true
        }else{
            newPasswordDataInputForm?.hasErrors = true
            newPasswordDataInputForm?.errorMessage = R.string.txt_error_password_match
            false
        }
    }

    fun checkPasswordSize(): Boolean{

        if(newPasswordDataInputForm == null){
            return true
        }

        // A null value counts as length 0. For example, "abc12" has length 5 and fails with the
        // minimum-length message, while "abc123" passes and clears the error.
        return ((newPasswordDataInputForm?.value?.length?:0) >= 6).also {
            if (!it) {
                newPasswordDataInputForm?.hasErrors = true
                newPasswordDataInputForm?.errorMessage = R.string.txt_minimum_password_length
            } else {
                newPasswordDataInputForm?.hasErrors = false
                newPasswordDataInputForm?.errorMessage = null
            }
        }
    }

    fun checkIfHasLettersAndNumbers(): Boolean{
        if(newPasswordDataInputForm == null){
            return true
        }

        // A null value becomes an empty string, which has no letters or digits and so fails.
        val value = newPasswordDataInputForm?.value?:""
        // Only ASCII letters match. For example, "abc123" passes, while "123456" fails for lack of
        // a letter and "éé12" fails because é is outside [a-zA-Z].
        val hasLetters = Regex("[a-zA-Z]").containsMatchIn(value)
        val hasNumbers = Regex("[0-9]").containsMatchIn(value)

        return (hasLetters&&hasNumbers).also {
            if (!it) {
                newPasswordDataInputForm?.hasErrors = true
                newPasswordDataInputForm?.errorMessage = R.string.txt_password_format_requirement
            } else {
                newPasswordDataInputForm?.hasErrors = false
                newPasswordDataInputForm?.errorMessage = null
            }
        }
    }

    /**
     * The checkbox is not counted. A null text input returns 1 at once; otherwise the three
     * inputs' own counts are summed.
     */
    override fun missingRequiredFields(): Int {
        if (newPasswordDataInputForm == null) return 1
        if (confirmNewPasswordDataInputForm == null) return 1
        if (passwordDataInputForm == null) return 1
        return (newPasswordDataInputForm?.missingRequiredFields() ?: 0).plus((confirmNewPasswordDataInputForm?.missingRequiredFields() ?: 0)).plus((passwordDataInputForm?.missingRequiredFields() ?: 0))
    }

    /**
     * The label is a fixed string resource rather than anything typed, so the password is never
     * shown as the label.
     */
    override fun getLabel(context: Context): String? {
        return R.string.lb_credential_password_placeholder.idToString(context)
    }

    /**
     * Clears the three text values but leaves error flags, error messages and the checkbox state
     * unchanged.
     */
    fun resetPassData(){
        newPasswordDataInputForm?.value = ""
        confirmNewPasswordDataInputForm?.value = ""
        passwordDataInputForm?.value = ""
    }

    /**
     * Reads the four inputs in the order writeToParcel writes them. The class loader resolves
     * their concrete classes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(DataChangePasswordForm::class.java.classLoader),
            parcel.readParcelable(DataChangePasswordForm::class.java.classLoader),
            parcel.readParcelable(DataChangePasswordForm::class.java.classLoader),
            parcel.readParcelable(DataChangePasswordForm::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(newPasswordDataInputForm, flags)
        parcel.writeParcelable(confirmNewPasswordDataInputForm, flags)
        parcel.writeParcelable(passwordDataInputForm, flags)
        parcel.writeParcelable(disconnectAllSessionsDataCheckboxForm, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataChangePasswordForm> {
        override fun createFromParcel(parcel: Parcel): DataChangePasswordForm {
            return DataChangePasswordForm(parcel)
        }

        override fun newArray(size: Int): Array<DataChangePasswordForm?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the two inputs of a change-email form: the new email and the current password. It also
 * reports how many required fields are still empty. loadData builds both inputs and fills the
 * email from the user. Until loadData runs, both inputs are null and missingRequiredFields reports
 * 1. The form passes between Android components as a Parcelable, writing and reading the two
 * inputs in the same order.
 */
package com.galvoto.profile.account.credentials.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.auth.User
import com.galvoto.profile.R

class DataChangeEmailForm(
        var emailDataInputForm: DataInputFormOld? = null,
        var passwordDataInputForm: DataInputFormOld? = null
) : Parcelable, ModelForm{

    /**
     * Replaces both inputs on every call, so any typed values are lost. A null user or null email
     * gives an empty email field, and the password always starts empty.
     */
    fun loadData(user: User?){
        emailDataInputForm = DataInputFormOld(R.string.lb_email, user?.email ?: "", R.string.lb_email, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, hintId = R.string.lb_type_placeholder, isRequired = true)
        passwordDataInputForm = DataInputFormOld(R.string.lb_current_password, "", R.string.lb_current_password, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, minLength = 6, hintId = R.string.lb_type_placeholder, isRequired = true)
    }

    /**
     * A null input counts as one missing field and returns at once. Otherwise the result is the
     * sum of each input's own count.
     */
    override fun missingRequiredFields(): Int {
        if (emailDataInputForm == null) return 1
        if (passwordDataInputForm == null) return 1
        return (emailDataInputForm?.missingRequiredFields() ?: 0).plus(passwordDataInputForm?.missingRequiredFields() ?: 0)
    }

    /**
     * Uses whatever email text is currently typed as the form's label, or null before loadData.
     */
    override fun getLabel(context: Context): String? {
        return emailDataInputForm?.value
    }

    /**
     * Reads in the order writeToParcel writes: email first, then password. The class loader
     * resolves their concrete classes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(DataChangeEmailForm::class.java.classLoader),
            parcel.readParcelable(DataChangeEmailForm::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(emailDataInputForm, flags)
        parcel.writeParcelable(passwordDataInputForm, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataChangeEmailForm> {
        override fun createFromParcel(parcel: Parcel): DataChangeEmailForm {
            return DataChangeEmailForm(parcel)
        }

        override fun newArray(size: Int): Array<DataChangeEmailForm?> {
            return arrayOfNulls(size)
        }
    }
}

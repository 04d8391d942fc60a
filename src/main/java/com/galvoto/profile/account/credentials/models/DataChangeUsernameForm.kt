/*
 * Models the change-username form, pairing the new username with the current password. loadData
 * builds both inputs, prefilling the username from the user and leaving the password empty,
 * masked, required and at least six characters long. missingRequiredFields adds up both inputs'
 * counts, and getLabel shows the username input's value. The two inputs are parcelled in the order
 * username, then password.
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

class DataChangeUsernameForm(
    var usernameDataInputForm: DataInputFormOld? = null,
    var passwordDataInputForm: DataInputFormOld? = null
) : Parcelable, ModelForm {

    fun loadData(user: User?) {

        // A null user or userName leaves the input empty.
        usernameDataInputForm = DataInputFormOld(
            hintRes = R.string.lb_username,
            inputValue = user?.userName ?: "",
            labelInput = R.string.lb_username,
            placeholder = R.string.lb_type_placeholder,
            isRequired = true
        )

        // The current password is never prefilled; the user must type it.
        passwordDataInputForm = DataInputFormOld(
            hintRes = R.string.lb_current_password,
            inputValue = "",
            labelInput = R.string.lb_current_password,
            placeholder = R.string.lb_type_placeholder,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            minLengthValidation = 6,
            isRequired = true
        )
    }

    // <editor-fold desc="Override functions">

    override fun missingRequiredFields(): Int {
        // Before loadData either input may be null; the first null one returns 1 at once, so two
        // null inputs still count as 1.
        val usernameDataInputForm = usernameDataInputForm ?: return 1
        val passwordDataInputForm = passwordDataInputForm ?: return 1

        // For example, an empty username and a four-character password each report their own
        // count, and the total is their sum.
        return usernameDataInputForm.missingRequiredFields() + passwordDataInputForm.missingRequiredFields()
    }

    override fun getLabel(context: Context): String? {
        // Null until loadData has built the username input.
        return usernameDataInputForm?.value
    }

    // </editor-fold desc="Override functions">

    // <editor-fold desc="Parcelable">

    private constructor(parcel: Parcel) : this(
        usernameDataInputForm = parcel.readParcelable(DataChangeUsernameForm::class.java.classLoader),
        passwordDataInputForm = parcel.readParcelable(DataChangeUsernameForm::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with the private constructor, which reads username first, then password.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(usernameDataInputForm, flags)
        parcel.writeParcelable(passwordDataInputForm, flags)
    }

    companion object CREATOR : Parcelable.Creator<DataChangeUsernameForm> {
        override fun createFromParcel(parcel: Parcel): DataChangeUsernameForm {
            return DataChangeUsernameForm(parcel)
        }

        override fun newArray(size: Int): Array<DataChangeUsernameForm?> {
            return arrayOfNulls(size)
        }
    }

    // </editor-fold desc="Parcelable">

}

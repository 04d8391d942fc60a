/*
 * Holds a change-phone-number form made of a phone number input and the current password. loadData
 * builds both inputs and fills the number from the user's account. missingRequiredFields and
 * getLabel depend on those inputs, so both behave differently before loadData runs. The form
 * passes between Android components as a Parcelable, with the phone input written and read before
 * the password.
 */
package com.galvoto.profile.account.credentials.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataPhoneNumberInputForm
import com.galvoto.models.auth.User
import com.galvoto.profile.R

class DataChangePhoneNumberForm(
        var dataPhoneNumberInputForm: DataPhoneNumberInputForm? = null,
        var passwordDataInputForm: DataInputFormOld? = null
): Parcelable, ModelForm {

    /**
     * Rebuilds both inputs on every call, so typed values are lost. If the user, its account or
     * the phone number is null, null is passed as the starting number. The password always starts
     * empty with minLength 6.
     */
    fun loadData(user: User?){
        dataPhoneNumberInputForm = DataPhoneNumberInputForm(R.string.lb_phone_number, R.string.lb_phone_number, user?.account?.phoneNumber)
        passwordDataInputForm = DataInputFormOld(R.string.lb_current_password, "", R.string.lb_current_password, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, minLength = 6, hintId = R.string.lb_type_placeholder, isRequired = true)
    }

    /**
     * Returns 1 as soon as either input is null, as happens before loadData. Otherwise it adds the
     * two inputs' own counts.
     */
    override fun missingRequiredFields(): Int {
        if (dataPhoneNumberInputForm == null) return 1
        if (passwordDataInputForm == null) return 1
        return (dataPhoneNumberInputForm?.missingRequiredFields() ?: 0).plus(passwordDataInputForm?.missingRequiredFields() ?: 0)
    }

    /**
     * Returns null before loadData; after that, the label comes from the phone input's own
     * getLabel.
     */
    override fun getLabel(context: Context): String? {
        return dataPhoneNumberInputForm?.getLabel(context)
    }

    /**
     * Reads the phone input first and the password second, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(DataChangePhoneNumberForm::class.java.classLoader),
            parcel.readParcelable(DataChangePhoneNumberForm::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dataPhoneNumberInputForm, flags)
        parcel.writeParcelable(passwordDataInputForm, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataChangePhoneNumberForm> {
        override fun createFromParcel(parcel: Parcel): DataChangePhoneNumberForm {
            return DataChangePhoneNumberForm(parcel)
        }

        override fun newArray(size: Int): Array<DataChangePhoneNumberForm?> {
            return arrayOfNulls(size)
        }
    }
}

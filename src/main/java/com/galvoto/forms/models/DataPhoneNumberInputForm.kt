/*
 * Editable phone-number field that can be parceled. The country and local number start from the
 * given phoneNumber and are then edited separately; fullNumber joins them for validation, while
 * the label still shows the original phoneNumber. Only the constructor arguments go into the
 * parcel, so restoring rebuilds the editable parts from phoneNumber.
 */
package com.galvoto.forms.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.forms.R
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString
import com.galvoto.models.auth.PhoneNumber
import com.galvoto.models.location.Country

class DataPhoneNumberInputForm(
    val id: Int,
    private val labelRes: Int,
    var phoneNumber: PhoneNumber?,
    var isRequired: Boolean = false
) : ModelForm, Parcelable {
    override fun getLabelRes(): Int? = labelRes

    /**
     * Editable copies seeded once from phoneNumber at construction.
     */
    var selectedCountry: Country? = phoneNumber?.country

    var phoneNumberString: String? = phoneNumber?.localNumber

    val selectedCountryLabel: String
        get() = if (selectedCountry != null) String.format("%s +%s", selectedCountry?.iso, selectedCountry?.phoneCode) else "---"

    val fullNumber: String
        get() {
            // Empty unless both parts are set; e.g. phoneCode 351 and 912345678 give
            // +351912345678.
            return if (phoneNumberString != null && selectedCountry != null) "+${selectedCountry?.phoneCode}${phoneNumberString}"
                .trim()
            else ""
        }

    override fun missingRequiredFields(): Int {
        return if (isRequired) {
            // A set but empty local number still counts as missing, since fullNumber alone would
            // then be just the prefix.
            if (fullNumber.isEmpty() || phoneNumberString.isNullOrEmpty()) 1
            else 0
        } else 0
    }

    override fun isMissingDataField(): Boolean {
        return if (isRequired) (fullNumber.isEmpty() || phoneNumberString.isNullOrEmpty())
        else false
    }

    override fun getLabel(context: Context): String? {
        // Falls back to the not-filled text when no phoneNumber was given.
        return phoneNumber?.fullNumber ?: R.string.lb_not_filled.idToString(context)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the reads in createFromParcel.
        parcel.writeInt(id)
        parcel.writeInt(labelRes)
        parcel.writeParcelable(phoneNumber, flags)
        parcel.writeInt(if (isRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataPhoneNumberInputForm> {
        override fun createFromParcel(parcel: Parcel): DataPhoneNumberInputForm {
            return DataPhoneNumberInputForm(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(DataPhoneNumberInputForm::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DataPhoneNumberInputForm?> {
            return arrayOfNulls(size)
        }
    }
}

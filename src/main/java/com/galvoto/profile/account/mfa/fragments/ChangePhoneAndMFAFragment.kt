package com.galvoto.profile.account.mfa.fragments

import android.os.Bundle

import com.galvoto.forms.FormFragment
import com.galvoto.profile.account.credentials.ChangePhoneNumberFragment
import com.galvoto.profile.account.credentials.models.DataChangePhoneNumberForm
import com.galvoto.profile.account.mfa.dialogs.SetupMFANavDialogFragment

/**
 * ChangePhoneAndMFAFragment:
 * It extends the ChangePhoneNumberFragment fragment and overrides the fields and the method used to
 * verify the phone number: once the phone number and the password are filled in, it opens the MFA
 * setup dialog with them.
 */
class ChangePhoneAndMFAFragment : ChangePhoneNumberFragment() {

    companion object {
        private const val TAG = "CH_PHONE_AND_MFA_FRAG"
        private const val NAME = "ChangePhoneNumberAndMFAScreen"

        private const val KEY_DATA_CHANGE_PHONE = "DATA_CHANGE_PHONE_NUMBER_KEY"

        /**
         * The form is stored as a Parcelable argument, so it is restored with the fragment's
         * arguments when the system recreates the fragment.
         */
        fun newInstance(dataChangePhoneNumberForm: DataChangePhoneNumberForm): ChangePhoneAndMFAFragment {
            val changePhoneNumberFragment = ChangePhoneAndMFAFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA_CHANGE_PHONE, dataChangePhoneNumberForm)
            changePhoneNumberFragment.arguments = bundle
            return changePhoneNumberFragment
        }
    }

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    /**
     * Both the full phone number and the password must be present. If either form or value is
     * null, this returns without showing anything and without reporting an error.
     */
    override fun verifyPhoneNumber(dataChangePhoneNumberForm: DataChangePhoneNumberForm) {
        val phoneNumber = dataChangePhoneNumberForm.dataPhoneNumberInputForm?.fullNumber ?: return
        val password = dataChangePhoneNumberForm.passwordDataInputForm?.value ?: return
        // Instead of verifying here, the phone number and password are handed to the MFA setup
        // dialog.
        mainCallbacks?.showFragment(SetupMFANavDialogFragment.newInstance(phoneNumber, password))
    }
}

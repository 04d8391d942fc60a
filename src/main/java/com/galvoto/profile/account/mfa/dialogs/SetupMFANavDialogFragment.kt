/*
 * Acts as the navigation dialog for MFA setup and picks the first screen from its arguments. The
 * setup type is stored as an enum name under KEY_SETUP_TYPE and read back in onViewCreated. NONE
 * and SMS without a destination go to password confirmation. SMS with a destination number goes to
 * new-phone confirmation, and VIRTUAL goes to the authenticator-app setup. The same arguments
 * bundle is forwarded to whichever screen is chosen.
 */
package com.galvoto.profile.account.mfa.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.models.auth.MFAType
import com.galvoto.models.auth.User
import io.reactivex.rxjava3.subjects.PublishSubject

class SetupMFANavDialogFragment: NavigationDialogFragment() {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    private var _isPrivate = false
    override val isPrivate: Boolean
        get() = _isPrivate

    companion object {
        const val TAG = "SETUP_MFA_NAV_FRAG"

        private const val NAME = "SetupMFANavigationPopup"

        /**
         * The companion holds one subject shared by every instance, and subscribers receive only
         * users emitted after they subscribe.
         */
        val onMFAUpdate = PublishSubject.create<User>()

        const val KEY_SETUP_TYPE = "SETUP_TYPE_KEY"

        fun newInstance(type: MFAType) = newInstance(Bundle().apply {
            putString(KEY_SETUP_TYPE, type.name)
        })

        /**
         * This overload always selects SMS and sets DESTINATION_KEY, so onViewCreated routes it to
         * ConfirmMFANewPhoneFragment rather than password confirmation.
         */
        fun newInstance(newPhoneNumber: String, password: String) = newInstance(Bundle().apply {
            putString(KEY_SETUP_TYPE, MFAType.SMS.name)

            putString("VERIFICATION_KEY", "PHONE")
            putString("DESTINATION_KEY", newPhoneNumber)
            putString("PASSWORD_KEY", password)
        })

        fun newInstance(extras: Bundle? = null): SetupMFANavDialogFragment {
            val fragment = SetupMFANavDialogFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val setupType = arguments?.let {
            if (it.containsKey(KEY_SETUP_TYPE)) {
                // valueOf throws if the stored string is not a constant name. A null bundle, a
                // missing key or a null value fall back to VIRTUAL; for example,
                // newInstance(MFAType.SMS) stores "SMS" and yields SMS.
                MFAType.valueOf(it.getString(KEY_SETUP_TYPE) ?: MFAType.VIRTUAL.name)
            } else {
                MFAType.VIRTUAL
            }
        } ?: MFAType.VIRTUAL

        val newNumber = arguments?.let {
            return@let if (it.containsKey("DESTINATION_KEY")) {
                it.getString("DESTINATION_KEY")
            } else {
                null
            }
        }

        // For example, newInstance("123", pw) gives SMS with a non-null number, so the new-phone
        // screen is chosen. Types not listed produce null, which is passed to initFragment.
        val fragment: Fragment? = when (setupType) {
            MFAType.NONE -> ConfirmPasswordFragment.newInstance(arguments)
            MFAType.SMS -> newNumber?.let {
                ConfirmMFANewPhoneFragment.newInstance(arguments)
            } ?: ConfirmPasswordFragment.newInstance(arguments)
            MFAType.VIRTUAL -> SetupAppAuthenticatorFragment.newInstance(arguments)
            else -> null
        }

        initFragment(fragment)
    }
}

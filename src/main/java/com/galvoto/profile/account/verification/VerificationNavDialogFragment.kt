/*
 * Hosts the code verification screen inside a navigation dialog. newInstance stores the
 * verification type and destination as arguments, and once the view exists those same arguments
 * are passed to the VerificationFragment that is placed in the dialog.
 */
package com.galvoto.profile.account.verification

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.profile.account.verification.models.VerificationType

/**
 * The dialog in which a new email or phone number is verified with the code sent to it.
 */
class VerificationNavDialogFragment : NavigationDialogFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    companion object {
        const val TAG = "VERIFICATION_NAV_FRAG"

        private const val NAME = "VerificationNavigationPopup"

        /**
         * The arguments are built with VerificationFragment.getExtras, so
         * VerificationFragment.newInstance in onViewCreated reads back the same bundle unchanged.
         */
        fun newInstance(type: VerificationType, destination: String) = VerificationNavDialogFragment().apply {
            arguments = VerificationFragment.getExtras(type, destination)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(VerificationFragment.newInstance(arguments))
    }
}

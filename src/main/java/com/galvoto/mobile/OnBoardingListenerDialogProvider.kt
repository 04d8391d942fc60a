/*
 * Supplies the onboarding listener navigation dialog from
 * OnBoardingListenerNavDialogFragment.newInstance, typed only as a DialogFragment.
 */
package com.galvoto.mobile

import androidx.fragment.app.DialogFragment
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment

object OnBoardingListenerDialogProvider : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return OnBoardingListenerNavDialogFragment.newInstance()
    }
}

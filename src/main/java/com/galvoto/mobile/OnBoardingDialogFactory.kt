/*
 * Supplies a new onboarding listener navigation dialog each time it is invoked, taking no
 * arguments.
 */
package com.galvoto.mobile

import androidx.fragment.app.DialogFragment

import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment

object OnBoardingDialogFactory : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return OnBoardingListenerNavDialogFragment.newInstance()
    }
}

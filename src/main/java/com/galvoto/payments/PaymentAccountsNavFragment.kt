/*
 * Wraps the payout accounts screen in a NavigationDialogFragment. When its view is created it sets
 * the toolbar title from lb_payout_accounts and hosts a new PaymentAccountsFragment.
 */
package com.galvoto.payments

import android.os.Bundle
import android.view.View

import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.idToString

class PaymentAccountsNavFragment : NavigationDialogFragment() {

    /**
     * The base class reads propertyName, tagName and isPrivate, and these are filled from the
     * companion constants.
     */
    override val propertyName: String
        get() = TAG
    override val tagName: String
        get() = NAME
    override val isPrivate: Boolean
        get() = false

    companion object {

        private const val TAG = "DOWNGRADE_TRACKS_NAV_FRAG"
        private const val NAME = "DowngradeTracksNavigationPopup"

        fun newInstance(): PaymentAccountsNavFragment {
            return PaymentAccountsNavFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the base view already exists when the title is set
        // and the child is added.
        setToolbarTitle(R.string.lb_payout_accounts.idToString(context))
        initFragment(PaymentAccountsFragment.newInstance())
    }
}

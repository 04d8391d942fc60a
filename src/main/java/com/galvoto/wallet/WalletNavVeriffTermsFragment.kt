/*
 * Shows its content as a nested child. Once the base class has set up the view, a new
 * WalletVeriffVerificationFragment is passed to initFragment.
 */
package com.galvoto.wallet

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment

/**
 * Hosts the identity check terms (WalletVeriffVerificationFragment) shown before a first
 * withdrawal.
 */
internal class WalletNavVeriffTermsFragment : NavigationDialogFragment() {

    override val propertyName: String = NAME
    override val tagName: String = TAG
    override val isPrivate: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so each creation builds a new child instance.
        initFragment(WalletVeriffVerificationFragment.newInstance())
    }

    companion object {
        private const val TAG = "WALLET_VERIFF_NAV_FRAG"
        private const val NAME = "WalletVerificationPopup"

        fun newInstance() = WalletNavVeriffTermsFragment()
    }
}

/*
 * Hosts the wallet transaction filters form in a navigation dialog. newInstance stores the given
 * filters in a Bundle under FiltersWalletTxFragment.DATA_FILTERS_KEY. Once the dialog's view
 * exists, that same arguments Bundle is handed to the form fragment, which reads the filters back
 * in its initForm.
 */
package com.galvoto.wallet.filters

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment

/**
 * The dialog that hosts the wallet transactions filters, given a copy of the list's filters.
 */
internal class FiltersWalletTxNavDialogFragment : NavigationDialogFragment() {

    companion object {
        private const val TAG = "FILTERS_WALLET_TX_NAV"
        private const val NAME = "FiltersWalletTransactionsPopup"

        fun newInstance(filters: DataWalletFilters) = FiltersWalletTxNavDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(FiltersWalletTxFragment.DATA_FILTERS_KEY, filters) }
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super.onViewCreated, so the dialog's own view exists before the form
        // fragment is placed in it.
        initFragment(FiltersWalletTxFragment.newInstance(arguments))
    }
}

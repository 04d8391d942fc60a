/*
 * Shows the contracts filter screen inside a navigation dialog. newInstance puts the filters (as a
 * Parcelable) and the contract type (as its enum name) into the arguments. Once the dialog's view
 * is created, that same arguments bundle goes to FiltersContractFragment, which is passed to
 * initFragment.
 */
package com.galvoto.licenses

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.DataContractFilters

/**
 * The dialog that hosts the contracts list filters, given the list's filters and contract type.
 */
class FiltersContractNavDialogFragment : NavigationDialogFragment() {

    companion object {
        /**
         * The base dialog reads these two values through tagName and propertyName.
         */
        private const val TAG = "FILTERS_CONTRACT_NAV"
        private const val NAME = "FiltersContractPopup"

        fun newInstance(contentFilters: DataContractFilters, type: ContractType) = FiltersContractNavDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("DATA_FILTERS_CT_KEY", contentFilters)
                putString("TYPE_KEY", type.name)
            }
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(FiltersContractFragment.newInstance(arguments))
    }
}

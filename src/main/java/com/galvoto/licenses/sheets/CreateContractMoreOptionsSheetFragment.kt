/*
 * Shows a sheet of contract category choices for one contract type and opens the matching contract
 * form when a choice is tapped. newInstance stores the type's name in the fragment arguments, and
 * onCreate reads it back into contractType before calling super.onCreate. loadOptions builds the
 * Regular and Exclusive rows for every type and adds Free only for tracks. Each row's action
 * passes the chosen Category and the stored contractType to ContractNavDialogFragment through
 * mainActivityCallbacks.
 */
package com.galvoto.licenses.sheets

import android.os.Bundle
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.licenses.R
import com.galvoto.licenses.create.dialogs.ContractNavDialogFragment
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.models.menus.Option
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.OptionSheetHolder
import eu.davidea.flexibleadapter.items.IFlexible

class CreateContractMoreOptionsSheetFragment : SimpleOptionsSheetFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    /**
     * Holds TRACK until onCreate replaces it with the type from the arguments.
     */
    private var contractType: ContractType = ContractType.TRACK

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no arguments or no stored name this falls back to TRACK. A name that matches no
        // ContractType constant makes valueOf throw IllegalArgumentException.
        contractType = arguments?.getString(KEY_TYPE)?.run { ContractType.valueOf(this) } ?: ContractType.TRACK
        super.onCreate(savedInstanceState)
    }

    override fun loadOptions(): List<IFlexible<*>> =
        mutableListOf<IFlexible<*>>().apply {
            // Options for every contract type
            listOfNotNull(
                OptionSheetHolder(
                    Option(
                        titleRes = Category.REGULAR.categoryRes,
                        action = ::showRegularForm
                    ),
                    mainActivityCallbacks,
                    R.dimen.contractMoreOptionsOptionMargin,
                    R.dimen.appDefaultMargins
                ),
                OptionSheetHolder(
                    Option(
                        titleRes = Category.EXCLUSIVE.categoryRes,
                        action = ::showExclusiveForm
                    ),
                    mainActivityCallbacks,
                    R.dimen.contractMoreOptionsOptionMargin,
                    R.dimen.appDefaultMargins
                )
            ).run(::addAll)

            //Tracks only options
            if (contractType == ContractType.TRACK) {
                // Because of this branch, a TRACK sheet lists three rows (Regular, Exclusive,
                // Free) and any other type lists two.
                listOfNotNull(
                    OptionSheetHolder(
                        Option(
                            titleRes = Category.FREE.categoryRes,
                            action = ::showFreeForm
                        ),
                        mainActivityCallbacks,
                        R.dimen.contractMoreOptionsOptionMargin,
                        R.dimen.appDefaultMargins
                    )
                ).run(::addAll)
            }
        }

    private fun showRegularForm() {
        // If mainActivityCallbacks is null, the safe call skips showFragment and tapping the row
        // opens nothing; the same holds for the other two actions.
        mainActivityCallbacks?.showFragment(ContractNavDialogFragment.newInstance(Category.REGULAR, contractType))
    }

    private fun showExclusiveForm() {
        mainActivityCallbacks?.showFragment(ContractNavDialogFragment.newInstance(Category.EXCLUSIVE, contractType))
    }

    private fun showFreeForm() {
        mainActivityCallbacks?.showFragment(ContractNavDialogFragment.newInstance(Category.FREE, contractType))
    }

    companion object {
        const val TAG = "CONTRACT_MORE_OPT_SHEET_FRAG"
        private const val NAME = "CreateContractMoreOptionsSheet"
        private const val KEY_TYPE = "TYPE_KEY"

        /**
         * The enum is stored by name so that onCreate can rebuild it with valueOf.
         */
        fun newInstance(contractType: ContractType) = CreateContractMoreOptionsSheetFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, contractType.name)
            }
        }
    }
}

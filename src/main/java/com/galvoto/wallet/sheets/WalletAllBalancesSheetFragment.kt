/*
 * Shows a bottom sheet that lists a wallet's balances by type, with a total. The wallet is passed
 * as a parcelable argument: newInstance stores it in the bundle, onCreate reads it back, and
 * onViewCreated fills one balance view per type plus the total text. onCreateDialog makes the
 * sheet open fully expanded.
 */
package com.galvoto.wallet.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.Money
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.FragmentAllBalancesSheetBinding
import com.galvoto.wallet.models.BalanceType
import com.galvoto.wallet.models.Wallet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class WalletAllBalancesSheetFragment : SuperBottomSheetDialogFragment() {
    //region Variables
    private var binding: FragmentAllBalancesSheetBinding? = null
    override val tagName = TAG
    override val propertyName = NAME
    /**
     * Null until onCreate runs, and it stays null if the arguments hold no wallet under
     * KEY_WALLET.
     */
    private var wallet: Wallet? = null

    companion object {
        private const val TAG = "WALLET_BALANCES_SHEET"
        private const val NAME = "WalletBalancesSheet"
        /**
         * The bundle key that both newInstance and onCreate use, so the two must agree on it.
         */
        val KEY_WALLET = "WALLET_KEY"
        fun newInstance(wallet: Wallet): WalletAllBalancesSheetFragment {
            val fragment = WalletAllBalancesSheetFragment()
            // Passing the wallet through arguments means it comes back after the framework
            // recreates the fragment, because fragment arguments are restored along with it.
            fragment.arguments = Bundle().apply { putParcelable(KEY_WALLET, wallet) }
            return fragment
        }
    }
    //endregion

    //region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = FragmentAllBalancesSheetBinding.inflate(inflater, container, false)
        binding = inflater
        return inflater.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog =  super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs once the dialog is shown, when the sheet's container view can be found by
        // Material's design_bottom_sheet id. If it is missing, the behavior is left unchanged.
        sheetDialog.setOnShowListener {
            val bottomSheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.run {
                // With skipCollapsed set, dragging down from expanded hides the sheet instead of
                // stopping at a collapsed height. Together with STATE_EXPANDED, the sheet opens at
                // full height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return sheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wallet = arguments?.getParcelable(KEY_WALLET)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a wallet, the method returns early and the views keep whatever their layout
        // shows by default.
        val wallet = wallet ?: return

        binding?.run {
            // Every balance row gets the same true flag and the same background color. Only the
            // amount and the BalanceType differ.
            balancesSheetRevenueView.setView(wallet.revenueBalance, BalanceType.REVENUE, true, R.color.appFill02BackgroundColor)
            // The on-hold row is hidden and is filled with a fixed zero amount instead of a wallet
            // value.
            balancesSheetOnHoldView.changeVisibility(false)
            balancesSheetOnHoldView.setView(Money(amount = 0.0, currency = "USD"), BalanceType.ON_HOLD, true, R.color.appFill02BackgroundColor)
            balancesSheetPromoteCreditsView.setView(wallet.promoBalance, BalanceType.PROMOTE_CREDITS, true, R.color.appFill02BackgroundColor)
            balancesSheetBeatCoinsView.setView(wallet.beatcoinsBalance, BalanceType.BEATCOINS, true, R.color.appFill02BackgroundColor)
            // The total is formatted in the revenue balance's currency.
            balancesSheetValueTextView.text =  wallet.totalBalance.toMoneyFormat(wallet.revenueBalance.currency)
        }
    }

    //endregion
}

/*
 * Shows the withdrawal flow as a dialog with its own child back stack and holds the state its
 * child screens share. It builds the WalletWithdrawForm from the wallet and primary account in its
 * arguments and owns the WalletStore. It serves both forms through WalletWithdrawCallbacks.
 * WalletWithdrawFragment is the first screen, and it later stores a WalletReviewWithdrawForm here.
 * Closing while the review screen is showing requests cancellation of that screen's payment order
 * before navigating back.
 */
package com.galvoto.wallet.withdraw

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.wallet.R
import com.galvoto.wallet.models.PrimaryAccount
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletReviewWithdrawForm
import com.galvoto.wallet.models.WalletWithdrawForm
import com.galvoto.wallet.store.WalletStore

internal class WalletWithdrawNavDialogFragment : NavigationDialogFragment(), WalletWithdrawCallbacks {

    companion object {
        const val TAG = "WALLET_NAV_FRAG"
        private const val KEY_WALLET = "WALLET_KEY"
        private const val KEY_PRIMARY_ACCOUNT = "PRIMARY_ACCOUNT_KEY"
        private const val NAME = "WalletNavigationPopup"

        fun newInstance(wallet: Wallet, primaryAccount: PrimaryAccount): WalletWithdrawNavDialogFragment {
            return WalletWithdrawNavDialogFragment().apply {
                arguments = getBundle(wallet, primaryAccount)
            }
        }

        /**
         * onCreate needs both entries; if either is missing, the withdraw form stays null.
         */
        fun getBundle(wallet: Wallet, primaryAccount: PrimaryAccount): Bundle {
            return Bundle().apply {
                putParcelable(KEY_PRIMARY_ACCOUNT, primaryAccount)
                putParcelable(KEY_WALLET, wallet)
            }
        }
    }

    private var walletWithdrawForm: WalletWithdrawForm? = null
    /**
     * Null until the withdraw screen creates a payment order; cancelPaymentOrder reads the order
     * id from it.
     */
    private var walletReviewWithdrawForm: WalletReviewWithdrawForm? = null
    /**
     * Not private, because the child withdraw fragment reads it in its own onCreate.
     */
    var walletStore: WalletStore? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val isPrivate: Boolean = true

    override var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24 // Default RootIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // A store passed under this key replaces the default one. When arguments are null,
            // walletStore stays null.
            if(containsKey("TESTING_STORE_KEY")) {
                walletStore = getParcelable<Parcelable>("TESTING_STORE_KEY") as WalletStore?
            } else {
                walletStore =  WalletStore()
            }
        }

        val wallet = arguments?.getParcelable<Wallet>(KEY_WALLET) ?: return
        val primaryAccount = arguments?.getParcelable<PrimaryAccount>(KEY_PRIMARY_ACCOUNT) ?: return
        walletWithdrawForm = WalletWithdrawForm(wallet, primaryAccount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added here rather than in onCreate, so the store and form already exist
        // when the child reads them.
        initFragment(WalletWithdrawFragment.newInstance())
    }

    override fun onBackPressed() {
        handleCloseIntention()
    }

    override fun getWithdrawForm(): WalletWithdrawForm? {
        return walletWithdrawForm
    }

    override fun getWithdrawReviewForm(): WalletReviewWithdrawForm? {
        return walletReviewWithdrawForm
    }

    override fun setWithdrawReviewForm(form: WalletReviewWithdrawForm) {
        this.walletReviewWithdrawForm = form
    }

    private fun handleCloseIntention(){
        val fragment = childFragmentManager.findFragmentById(R.id.navigationDialogContainer)
        // Only the review screen has a pending order. The cancel request is started before that
        // screen is popped.
        if(fragment != null && fragment is WalletReviewWithdrawFragment){
            cancelPaymentOrder()
        }

        // popBackStackImmediate returns false when the child back stack has nothing to pop, and
        // popFragment is used instead.
        if(childFragmentManager.popBackStackImmediate().not()){
            popFragment()
        }
    }

    /**
     * Returns without sending anything unless a review form, its order id and a store all exist.
     * The result is only logged, so closing does not wait for it.
     */
    private fun cancelPaymentOrder(){
        val order = walletReviewWithdrawForm?.paymentOrder ?: return

        val id = order.orderId ?: return

        val store = walletStore ?: return

        val disposable = store
            .postCancelPaymentOrder(id)
            .subscribe(
                { Log.d(TAG, "Payment order $id cancelled") },
                { Log.e(TAG, "Could not cancel payment order $id", it) }
            )
        onCreateCompositeDisposable?.add(disposable)
    }
}

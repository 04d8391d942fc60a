/*
 * Shows the review step of a wallet withdrawal as a form and completes the withdrawal once a
 * password is confirmed. The parent fragment supplies the callbacks that hold the review form, and
 * the WalletStore. initForm turns that form into a summary field and a confirm button. Pressing
 * the button remembers it and opens a password bottom sheet. The sheet's onPasswordFilled stream
 * calls postAuthorizeOperation with the trimmed password and the form's order and payment ids;
 * success replaces the screen with a done page, and failure shows an error toast.
 */
package com.galvoto.wallet.withdraw

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.DoneFragment
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.done.DoneFragmentData
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.wallet.R
import com.galvoto.wallet.sheets.ConfirmPasswordWithdrawSheetFragment
import com.galvoto.wallet.store.WalletStore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class WalletReviewWithdrawFragment : FormFragment() {

    /**
     * Null when the parent does not implement WalletWithdrawCallbacks; initForm then adds no
     * fields, and the password observer returns early.
     */
    private var walletWithdrawCallbacks: WalletWithdrawCallbacks? = null
    private var walletStore: WalletStore? = null
    var loadingButtonView: LoadingButtonView? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set when base-class creation code runs.
        walletWithdrawCallbacks = parentFragment as? WalletWithdrawCallbacks
        super.onCreate(savedInstanceState)
        // Only resolved when the parent is a WalletWithdrawNavDialogFragment; otherwise it stays
        // null and no authorization is ever sent.
        walletStore = (parentFragment as? WalletWithdrawNavDialogFragment)?.walletStore
    }

    override fun onDestroy() {
        loadingButtonView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(navigationCallbacks) {
            this?.setToolbarTitle(R.string.lb_review.idToString(context))
            this?.setBackIconRes(R.drawable.ic_arrow_narrow_left_line_24)
        }
        fragmentRecyclerView?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
        addOnPasswordFilledObserver()
    }

    override fun initForm() {
        // Returning here leaves fieldsMap empty, so the form shows nothing.
        val withdrawReviewForm = walletWithdrawCallbacks?.withdrawReviewForm ?: return
        withdrawReviewForm.loadData()
        // fieldsMap entries are keyed by string resource ids.
        fieldsMap[R.string.lb_review] = FormField.StaticField(withdrawReviewForm.withdrawReviewHolder)
        // The button's action is onWithdrawPressed, which receives the button view itself.
        fieldsMap[R.string.lb_withdraw] = FormField.ConfirmField(withdrawReviewForm.withdrawButtonForm, ::onWithdrawPressed)
    }

    fun onWithdrawPressed(loadingButton: LoadingButtonView?) {
        loadingButton?.showLoading()
        handleWithdrawProcess(loadingButton)
    }

    private fun handleWithdrawProcess(loadingButton: LoadingButtonView?) {
        // Stored so the password observer, which fires later, can toggle this button's loading
        // state.
        this.loadingButtonView = loadingButton
        loadingButton?.hideLoading()
        // No request is sent here; authorization waits for the password sheet's result.
        mainCallbacks?.showBottomSheet(ConfirmPasswordWithdrawSheetFragment.newInstance())
    }

    // Authorizes the withdrawal once the password sheet delivers the entered password.
    private fun addOnPasswordFilledObserver() {
        // Tied to the view-scoped disposable, so it is registered again each time the view is
        // recreated.
        ConfirmPasswordWithdrawSheetFragment.onPasswordFilled.addObservable(onCreateViewCompositeDisposable) {
            loadingButtonView?.showLoading()
            val withdrawReviewForm = walletWithdrawCallbacks?.withdrawReviewForm ?: return@addObservable
            val walletStore = walletStore ?: return@addObservable
            // An empty password stops the flow with a missing-fields toast and clears the spinner.
            if (it.isEmpty()) {
                ToastMessageManager.instance.showMessage(context, parentFragment?.view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields))
                loadingButtonView?.hideLoading()
                return@addObservable
            }
            val params = withdrawReviewForm.getParams()
            // Without params the flow stops silently, with no message shown.
            if (params == null) {
                loadingButtonView?.hideLoading()
                return@addObservable
            }
            val disposable = walletStore.postAuthorizeOperation(it.trim(),
                    params.orderId,
                    params.paymentId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { _ ->
                                loadingButtonView?.hideLoading()
                                navigationCallbacks?.let { navigationCallbacks ->
                                    navigationCallbacks.toolbar?.visibility = View.GONE
                                    navigationCallbacks.showToolbarLine(View.INVISIBLE)
                                    // Pushed without a back-stack entry, so going back does not
                                    // return to this review screen.
                                    navigationCallbacks.pushFragmentWithoutStack(DoneFragment.newInstance(DoneFragmentData(
                                            R.string.txt_wallet_withdraw_success_title,
                                            R.string.txt_wallet_withdraw_success_description)))
                                }
                            },
                            { ex ->
                                loadingButtonView?.hideLoading()
                                ToastMessageManager.instance.showMessage(context, parentFragment?.view,
                                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(ex.getLocalizedMessage(context))
                                )
                            })
            // The request subscription is kept in the fragment-scoped container, not the
            // view-scoped one that holds the observer.
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    companion object {
        private const val TAG = "WALLET_REVIEW_WITH_FRAG"
        private const val NAME = "WalletWithdrawPreviewScreen"

        /**
         * Takes no arguments; all data comes from the parent fragment at creation.
         */
        fun newInstance(): WalletReviewWithdrawFragment {
            return WalletReviewWithdrawFragment()
        }
    }
}

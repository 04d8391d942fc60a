/*
 * Asks whether the payment accounts can be added later; confirming sends
 * OnBoardingState.CONNECT_PAYMENTS to the server while the loading view plays. On success, the
 * loading view finishes its success animation, then the dialog closes and the state the server
 * returns goes to the callbacks given to newInstance. On failure, it shows its error state and a
 * floating message with the request's localized text, and the dialog stays open.
 */
package com.galvoto.onboarding.producer.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R

/**
 * Confirms leaving the payment accounts for later: the payments step is stored as passed and the
 * state the server answers goes to the screen that opened the dialog.
 */
class PaymentDialogFragment : ActionDialogFragment() {

    /**
     * Implemented by the screen that opens the dialog, to move onboarding on to the state the
     * server answers.
     */
    interface HandleOnBoardingStateCallbacks {
        fun handleState(state: OnBoardingState)
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    private var callbacks: HandleOnBoardingStateCallbacks? = null

    /**
     * A getter, so each read builds a new lambda, and every confirm starts a new request.
     */
    override val confirmAction: () -> Unit
        get() = {
            loadingView?.play()
            OnBoardingRequests.setState(OnBoardingState.CONNECT_PAYMENTS)
                .success { state ->
                    activity?.runOnUiThread {
                        // Views are touched only on the UI thread; with no activity attached, the
                        // result is dropped and nothing is forwarded.
                        loadingView?.apply {
                            success {
                                // Closing comes before handing on the state, and both wait for the
                                // success animation to end.
                                dismiss()
                                callbacks?.handleState(state)
                            }
                        }
                    }
                }
                .fail {
                    activity?.runOnUiThread {
                        loadingView?.apply {
                            error {
                                // The dialog is not dismissed here, so the user can confirm again
                                // to retry.
                                CommonMessagesManager.show(activity, this@PaymentDialogFragment,
                                    it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                            }
                        }
                    }
                }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = R.string.txt_account_setup_later.idToString(context)
        descriptionTextView?.text = R.string.txt_account_setup_later_description.idToString(context)
        confirmButton?.text = R.string.lb_will_add_payments_later.idToString(context)
    }

    companion object {
        private const val TAG = "PAYMENT_DIA_FRAG"
        private const val NAME = "OnboardingPaymentsLaterPopup"

        /**
         * callbacks is set only here, on the new instance.
         */
        fun newInstance(callbacks: HandleOnBoardingStateCallbacks) = PaymentDialogFragment().apply {
            this.callbacks = callbacks
        }
    }
}

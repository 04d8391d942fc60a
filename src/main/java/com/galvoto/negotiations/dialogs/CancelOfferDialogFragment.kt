/*
 * Shows the base input dialog titled for cancelling an offer and sends the typed reason to the
 * store's cancel call for the offer id taken from the arguments. The request runs on the IO
 * scheduler, and its result is handled on the main thread. The result is published on a
 * companion-level subject shared by every instance. newInstance must be used to create the dialog
 * so the id reaches onCreate.
 */
package com.galvoto.negotiations.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.InputActionDialogFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.idToString
import com.galvoto.negotiations.R
import com.galvoto.negotiations.store.NegotiationStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Asks for the reason and cancels the offer; the result goes out on onOfferCancelled as
 * (offer id, cancelled).
 */
class CancelOfferDialogFragment : InputActionDialogFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * The base class's confirm callback receives the entered text, and this routes it into
     * cancelOffer.
     */
    override val confirmAction: ((String) -> Unit) = { reason -> cancelOffer(reason) }

    private val store = NegotiationStore()
    /**
     * Stays -1 when the fragment was built without arguments.
     */
    private var offerId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerId = arguments?.getInt(KEY_OFFER_ID) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = R.string.lb_cancel_offer.idToString(context)
    }

    private fun cancelOffer(reason: String) {
        // Disabled while the request runs so the reason cannot be sent twice; only the error path
        // turns it back on.
        confirmButton?.isEnabled = false
        // Runs on the IO scheduler and returns to the main thread, because both callbacks touch
        // views and dismiss the dialog.
        val disposable = store.cancel(offerId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The id is paired with the flag because onOfferCancelled is shared by all
                // instances, so listeners can tell which offer finished.
                onOfferCancelled.onNext(offerId to true)
                dismiss()
            }, {
                // On failure the dialog stays open with the button usable again, so the user can
                // retry; listeners still get (offerId, false).
                confirmButton?.isEnabled = true
                onOfferCancelled.onNext(offerId to false)
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                )
            })
        // The subscription is added to the base class's composite, and only when that composite is
        // non-null.
        onCreateCompositeDisposable?.add(disposable)
    }

    companion object {
        private const val TAG = "CANCEL_OFFER_DIALOG"
        private const val NAME = "CancelOfferPopup"
        private const val KEY_OFFER_ID = "OFFER_ID_KEY"

        /**
         * Held in the companion, so one subject serves every dialog. A PublishSubject replays
         * nothing, so a listener sees only results emitted after it subscribes.
         */
        val onOfferCancelled: PublishSubject<Pair<Int, Boolean>> = PublishSubject.create()

        fun newInstance(offerId: Int) = CancelOfferDialogFragment().apply {
            arguments = Bundle().apply { putInt(KEY_OFFER_ID, offerId) }
        }
    }
}

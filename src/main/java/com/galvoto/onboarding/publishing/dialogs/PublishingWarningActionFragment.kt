/*
 * Shows a final-check dialog before publishing setup ends; confirming asks
 * PublishingOnBoardingStore to generate an agreement with OnBoardingWrapper.signAgreementCallback.
 * The result is observed on the Android main thread and plays the loading view's success or error
 * animation. A returned URL is opened, and the outcome is announced on
 * onPublishingAgreementGenerated.
 */
package com.galvoto.onboarding.publishing.dialogs

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * A simple [Fragment] subclass.
 * Use the [PublishingWarningActionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PublishingWarningActionFragment : ActionDialogFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    /**
     * Each dialog instance creates its own store.
     */
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    companion object {
        const val TAG = "PUB_WARN_DIA_FRAG"
        private const val NAME = "PublishingWarningPopup"

        // The companion holds this subject, so all instances share it; it emits true after a
        // successful generation and false on failure, and late subscribers miss earlier events.
        val onPublishingAgreementGenerated: PublishSubject<Boolean?> = PublishSubject.create()

        fun newInstance(): PublishingWarningActionFragment {
            return PublishingWarningActionFragment()
        }
    }

    /**
     * Only confirm is overridden, so the cancel button keeps ActionDialogFragment's cancelAction.
     */
    override val confirmAction: () -> Unit = {
        generateNewSigningAgreement()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.txt_make_sure_is_final_title.idToString(context)
        descriptionTextView?.text = R.string.txt_make_sure_is_final_description.idToString(context)
        confirmButton?.text = R.string.lb_finish_setup.idToString(context)
        cancelButton?.text = R.string.lb_back_to_edit.idToString(context)
    }

    private fun generateNewSigningAgreement() {
        Log.d(TAG, "signAgreementCallback: ${OnBoardingWrapper.signAgreementCallback}")
        // The loading animation starts before the request, so the success or error animation below
        // finishes it.
        loadingView?.play()

        val disposable = publishingOnBoardingStore.generateAgreement(OnBoardingWrapper.signAgreementCallback).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Dismissing, opening the URL and emitting true all wait for the success
                    // animation's callback; an empty result string opens no page.
                    loadingView?.success {
                        dismiss()
                        it.takeIf { it.isNotEmpty() }?.let { url -> activity?.openWebPage(url) }
                        onPublishingAgreementGenerated.onNext(true)
                    }
                },
                {
                    // Failure emits false at once, before the error animation, and the dialog
                    // stays open while the localized error is shown as an error message.
                    onPublishingAgreementGenerated.onNext(false)
                    loadingView?.error {
                        CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                    }
                }
            )
        // The subscription is recorded in the base class's composite only when that composite is
        // non-null.
        onCreateCompositeDisposable?.add(disposable)
    }

}

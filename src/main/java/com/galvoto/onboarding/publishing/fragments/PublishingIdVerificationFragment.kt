/*
 * Runs the ID verification step of publishing onboarding: a step header and a terms checkbox
 * holder, with the parent's next button enabled from the verification form's missing data. The
 * form lives on the parent's PublishingCallbacks and is read and changed here. On next, required
 * fields are checked, then three store calls are zipped: save the step data, register acceptance
 * of the terms, and fetch the Veriff status. A status other than DRAFT goes straight to the
 * sign-agreement screen. DRAFT fetches a Veriff URL and launches the Veriff SDK, whose result
 * decides whether to move on, log or show an error.
 */
package com.galvoto.onboarding.publishing.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.holders.StepSectionHolder
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.logD
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.wallet.holders.WalletVeriffHolder
import com.veriff.Result
import com.veriff.Sdk
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class PublishingIdVerificationFragment : StaticListFragment() {

    override val mainLayout: Layouts = Layouts.SIMPLE
    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null
    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    /**
     * The launcher is registered as a property initializer so registration happens before the
     * fragment is created. A result intent without Veriff data gives null, which falls to the
     * generic error toast.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val veriffResult = Result.fromResultIntent(result?.data)
        if (veriffResult != null) {
            handleVeriffResult(veriffResult)
        } else {
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder
                    .setTitle(R.string.lb_something_went_wrong)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Callbacks are resolved before super.onCreate and before the holders are added, because
        // the terms holder reads isCheckedTerms from the parent's form; a parent that does not
        // implement an interface leaves its field null.
        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks
        publishingCallbacks?.loadVerificationIdForm()

        super.onCreate(savedInstanceState)

        adapter.addItem(StepSectionHolder(DataStepSectionForm(R.string.lb_id_verification, 5, 6, R.string.lb_id_verification)))
        // The checkbox starts from the stored form value, or unchecked when there is no form, and
        // reports every change to termsAcceptAction.
        adapter.addItem(WalletVeriffHolder(publishingCallbacks?.verificationIdForm?.isCheckedTerms ?: false, activity, false, ::termsAcceptAction, R.string.txt_publishing_veriff_id_terms))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publishingCallbacks?.run {
            setState(PublishingOnBoardingStep.STEP_4)
            isToShowStepButtons(true)
            // isNextEnable is called here for its side effect as well: it pushes the initial
            // enabled state to the parent. saveIdVerificationInfo becomes the next button's
            // action.
            updateStepButtons(isNextEnable() ,::saveIdVerificationInfo)
        }
        stepperCallbacks?.run {
            showStepper()
            setCurrentStep(4)
        }
    }

    /**
     * Ticks the holder, copies the value onto the form, then recomputes the next button. Without a
     * form nothing happens, including the holder update.
     */
    private fun termsAcceptAction(isChecked: Boolean) {
        (publishingCallbacks?.verificationIdForm?.let { verificationIdForm ->
            (adapter as FlexibleAdapter<*>?)?.currentItems?.filterIsInstance<WalletVeriffHolder>()?.firstOrNull()?.run {
                update(isChecked)
            }
            verificationIdForm.isCheckedTerms = isChecked
            isNextEnable()
        })
    }

    private fun saveIdVerificationInfo(loadingButtonView: LoadingButtonView?) {
        publishingCallbacks?.verificationIdForm?.let {
            // With any missing required field, every row is refreshed so holders can redraw their
            // state, an error toast is shown, and the method returns before the loading state
            // starts.
            if (it.missingRequiredFields() > 0) {
                activity?.runOnUiThread { adapter.notifyItemRangeChanged(0, adapter.currentItems.size) }
                ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields))
                return
            }

            loadingButtonView?.showLoading()

            // The terms acceptance result is only awaited; the saved data and the Veriff status are kept
            val single = Single.zip(
                publishingOnBoardingStore.saveVeriffInformationStep5(it, PublishingOnBoardingStep.STEP_5),
                publishingOnBoardingStore.registerPublishingAcceptanceVeriffTermsAndConditionsMutation(),
                publishingOnBoardingStore.getPublishingVeriffStatus()
            ) { data, _, status ->
                Pair(data, status)
            }

            // The subscription is tied to onCreateCompositeDisposable, so it follows the
            // fragment's create lifecycle rather than its view.
            single.addSubscribe(
                onCreateCompositeDisposable,
                {
                    // The saved data is handed to the parent and loading is cleared before
                    // navigating, on both the forward and the Veriff branch.
                    publishingCallbacks?.run {
                        savePublishingAgreementData(it.first)
                        updateLoadingState(false)
                    }
                    // For example, a DRAFT status leads to getVeriffUrl; any other value pushes
                    // PublishingSignAgreementFragment directly.
                    if (it.second != VeriffStatusType.DRAFT) {
                        navigationCallbacks?.pushFragment(PublishingSignAgreementFragment.newInstance())
                    } else {
                        getVeriffUrl()
                    }
                },
                {
                    // On failure of any of the three zipped calls, loading is cleared and the
                    // error's localized message is shown; nothing is navigated.
                    publishingCallbacks?.updateLoadingState(false)
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                }
            )
        }
    }

    /**
     * Returns true only when the form has no missing data, and sends the same value to the parent.
     * With no form it returns false and leaves the parent's button as it was.
     */
    private fun isNextEnable(): Boolean {
        publishingCallbacks?.verificationIdForm?.run {
            val nextIsEnable = isMissingDataField()
            publishingCallbacks?.updateNextButtonEnable(!nextIsEnable)
            return !nextIsEnable
        }
        return false
    }

    /**
     * The URL result is observed on the main thread before touching views. An empty URL shows the
     * generic error, and a detached fragment (null activity) skips the launch.
     */
    private fun getVeriffUrl() {
        val disposableSubscribe = publishingOnBoardingStore.getPublishingVeriffUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { veriffUrl ->
                    if (veriffUrl.isEmpty()) {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(R.string.lb_something_went_wrong)
                        )
                        return@subscribe
                    }

                    activity?.let {
                        val intent = Sdk.createLaunchIntent(it, veriffUrl)
                        resultLauncher.launch(intent)
                    }
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )
                }
            )
        // This subscription is tracked by the view-scoped disposable, unlike the save call, which
        // uses the create-scoped one.
        onCreateViewCompositeDisposable?.add(disposableSubscribe)
    }

    /**
     * DONE leads to the same sign-agreement screen as a non-DRAFT status. CANCELED only logs, so
     * the user stays on this step and can press next again.
     */
    private fun handleVeriffResult(result: Result) = when (result.status) {
        Result.Status.DONE -> {
            // Handle successful verification
            navigationCallbacks?.pushFragment(PublishingSignAgreementFragment.newInstance())
        }
        Result.Status.CANCELED -> {
            // Handle canceled verification
            logD(TAG, "Verification canceled")
        }
        Result.Status.ERROR -> {
            // Handle verification error
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder
                    .setTitle(R.string.lb_something_went_wrong)
            )
            logD(TAG, "Verification error occurred: ${result.error}")
        }
    }

    companion object {
        /**
         * TAG is both the fragment's tagName and the log tag; NAME is returned as propertyName.
         */
        private const val TAG = "PUB_ID_VERIFICATION_FRAG"
        private const val NAME = "PublishingVerificationInfoScreen"

        fun newInstance() = PublishingIdVerificationFragment()
    }

}

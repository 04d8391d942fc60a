/*
 * Runs the last onboarding step, where the user signs a publishing agreement and, if the IMRO
 * option was checked, a partner application, then saves the form to finish onboarding. The signing
 * form lives in the parent fragment and is reached through PublishingCallbacks, so this fragment
 * and the parent share its state. Tapping a sign row asks the store for a signing link and opens
 * it in the browser. The signed result comes back through deep-link observables subscribed in
 * onCreate, which mark the row and the form as signed. Saving emits on a companion subject and
 * dismisses the screen.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.holders.StepSectionHolder
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.openWebPage
import com.galvoto.models.forms.LabelData
import com.galvoto.models.publishing.PublishingOnBoardingStep
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.PublishingOnBoardingStore
import com.galvoto.onboarding.publishing.deeplinking.AgreementDeepLinkManager
import com.galvoto.onboarding.publishing.holders.PublishingHeaderHolder
import com.galvoto.onboarding.publishing.holders.PublishingSignHolder
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class PublishingSignAgreementFragment : StaticListFragment() {

    companion object {
        private val TAG = "PUB_SIGN_AGREEMENT_FRAG"
        private val NAME = "PublishingSignAgreementScreen"

        /**
         * Shared by every instance because it sits in the companion object; it emits true only
         * after the final save succeeds.
         */
        val onPublishingOnBoardingComplete = PublishSubject.create<Boolean>()

        fun newInstance(): PublishingSignAgreementFragment {
            return PublishingSignAgreementFragment()
        }
    }

    override val propertyName: String = NAME
    override val tagName: String = TAG

    override val mainLayout: Layouts = Layouts.SIMPLE
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    private val publishingOnBoardingStore = PublishingOnBoardingStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts yield null when the parent does not implement the interface, and every later
        // step that uses them is then skipped without an error.
        this.publishingCallbacks = this.parentFragment as? PublishingCallbacks
        this.stepperCallbacks = this.parentFragment as? StepperCallbacks

        // Both deep-link subscriptions go into onCreateCompositeDisposable, so they live as long
        // as the fragment's create scope rather than its view.
        addOnAgreementSignedObservable()
        addOnAgreementPartnerSignedObservable()

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.publishingCallbacks?.let {
            it.loadSigningAgreementForm()
            it.setState(PublishingOnBoardingStep.STEP_5)
            it.isToShowStepButtons(true)
            // The parent gets the current enable state plus a lambda; inside it, it is the button
            // passed back by the parent, which saveSignAgreementInfo uses to show and hide
            // loading.
            it.updateStepButtons(isNextEnable()) { saveSignAgreementInfo(it) }
        }
        this.stepperCallbacks?.let {
            it.showStepper()
            it.setCurrentStep(5)
        }

        var signingAgreementForm = this.publishingCallbacks?.signingAgreementForm
        this.adapter.addItem(StepSectionHolder(DataStepSectionForm(R.string.lb_sign_agreement, 6, 6, R.string.lb_sign_agreement)))
        // The header uses the IMRO text only when isIMROChecked is exactly true; false or a null
        // form both pick the IPI text.
        this.adapter.addItem(PublishingHeaderHolder(title = LabelData(if (signingAgreementForm?.isIMROChecked == true) R.string.txt_sign_agreement_header_imro else R.string.txt_sign_agreement_header_ipi)))

        // A null form or a null flag starts the row as unsigned.
        this.adapter.addItem(PublishingSignHolder(R.string.lb_publishing_agreement, R.drawable.ic_publishing_logo, signingAgreementForm?.isAgreementSigned
                ?: false, { handleAgreementSign() }))

        // Without this row, an IMRO signed event still sets isIMROSigned on the form but finds no
        // row to refresh.
        if (signingAgreementForm?.isIMROChecked == true)
            this.adapter.addItem(PublishingSignHolder(R.string.lb_imro_application, R.drawable.ic_imro_logo, signingAgreementForm.isIMROSigned
                    ?: false, { handleIMROSign() }))
    }

    private fun completeProcess(isSigned: Boolean, id: Int)
    {
        // Nothing happens, not even a row refresh, when the parent form is null.
        this.publishingCallbacks?.signingAgreementForm?.let { signAgreementForm ->
            (this.adapter as FlexibleAdapter<*>?)?.let { iAdapter ->
                iAdapter.currentItems?.filterIsInstance<PublishingSignHolder>()?.firstOrNull { it.model == id }?.let { iFlexible ->
                    iFlexible.update(isSigned)
                    // Rows are matched by their model, which is the string resource id passed at
                    // creation, so id doubles as the row key.
                    iAdapter.notifyItemChanged(iAdapter.getGlobalPositionOf(iFlexible))
                }
            }

            if (id == R.string.lb_publishing_agreement)
                signAgreementForm.isAgreementSigned = isSigned
            else signAgreementForm.isIMROSigned = isSigned
            // Called for its side effect of pushing the next-button state to the parent; the
            // returned value is ignored.
            isNextEnable()
        }
    }

    internal fun handleAgreementSign() {
        // The success value is a signing URL; an empty string shows a generic error toast instead
        // of opening a page.
        this.publishingOnBoardingStore.generateAgreement(OnBoardingWrapper.signAgreementCallback).addSubscribe(onCreateCompositeDisposable, {
            if (it.isNotEmpty()) {
                this.activity?.openWebPage(it)
            } else ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_something_went_wrong))
        }) {
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
        }
    }

    internal fun handleIMROSign() {
        // Same flow as handleAgreementSign, but with the partner endpoint and callback.
        this.publishingOnBoardingStore.generatePartnerAgreement(OnBoardingWrapper.signAgreementPartnerCallback).addSubscribe(onCreateCompositeDisposable, {
            if (it.isNotEmpty()) {
                this.activity?.openWebPage(it)
            } else ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_something_went_wrong))
        }) {
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
        }
    }

    internal fun saveSignAgreementInfo(loadingButtonView: LoadingButtonView?)
    {
        // With a null form, nothing runs and the button never shows loading.
        this.publishingCallbacks?.signingAgreementForm?.let { signingAgreementForm ->
            loadingButtonView?.showLoading()
            // For example, one required field unset gives a count of 1, so loading is hidden,
            // every row is redrawn and a missing-fields toast is shown instead of saving.
            if(signingAgreementForm.missingRequiredFields() > 0){
                loadingButtonView?.hideLoading()
                this.activity?.runOnUiThread {
                    this.adapter.notifyItemRangeChanged(0, this.adapter.currentItems.size)
                }
                ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields))
            }
            else this.publishingOnBoardingStore.saveSignInInformationStep6(signingAgreementForm, PublishingOnBoardingStep.COMPLETE).observeOn(AndroidSchedulers.mainThread()).addSubscribe(onCreateCompositeDisposable, {
                loadingButtonView?.hideLoading()
                onPublishingOnBoardingComplete.onNext(true)
                // The completion event is emitted before the screen is dismissed.
                this.navigationCallbacks?.dismissNavFragment()
            }) {
                loadingButtonView?.hideLoading()
                ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
            }
        }
    }

    private fun isNextEnable(): Boolean {
        // With a null form this returns false and does not update the parent's button.
        val enable = this.publishingCallbacks?.signingAgreementForm?.let {
            val enableNext = !it.isMissingDataField()
            this.publishingCallbacks?.updateNextButtonEnable(enableNext)
            enableNext
        } ?: false
        return enable
    }

    private fun addOnAgreementSignedObservable() {
        // Each emission marks the publishing agreement row and form flag as signed; it never
        // unsigns.
        AgreementDeepLinkManager.onAgreementSigned.addObservable(onCreateCompositeDisposable) {
            this.completeProcess(true, R.string.lb_publishing_agreement)
        }
    }

    private fun addOnAgreementPartnerSignedObservable() {
        // Same as above for the IMRO row, which exists only when IMRO was checked.
        AgreementDeepLinkManager.onIMROAgreementSigned.addObservable(onCreateCompositeDisposable) {
            this.completeProcess(true, R.string.lb_imro_application)
        }
    }

}

/*
 * Builds the opening screen of the publishing onboarding flow as a static list, and picks its
 * content from the agreement form held by the parent fragment. onCreate takes both callback
 * interfaces from the parent and reports the INTRO state. onViewCreated then sets up the stepper,
 * the recycler, the toolbar and full-screen mode before setupView chooses one of three list
 * states. The intro state has a single button into basic info. The draft state lists one step
 * option per section, and each opens its own screen to save and return. The processing state shows
 * info and a contact button. onDestroyView undoes the full-screen mode set in onViewCreated.
 */
package com.galvoto.onboarding.publishing.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.buttons.SecondaryConfirmButtonHolder
import com.galvoto.forms.holders.StepOptionHolder
import com.galvoto.forms.holders.TitleHeaderHolder
import com.galvoto.forms.models.DataTitleHeaderForm
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.asFrameLayoutParams
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.publishing.AgreementStatus
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.publishing.PublishingCallbacks
import com.galvoto.onboarding.publishing.dialogs.PublishingWarningActionFragment
import com.galvoto.onboarding.publishing.holders.PublishingImageHeaderHolder
import com.galvoto.onboarding.publishing.holders.PublishingProcessingInfoHolder
import com.galvoto.onboarding.publishing.holders.PublishingStartingInfoHolder
import com.galvoto.onboarding.publishing.models.PublishingAction
import com.galvoto.support.contact.ContactFragment
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Use the [PublishingIntroFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PublishingIntroFragment : StaticListFragment() {

    companion object {
        private const val NAME = "PublishingIntroScreen"
        private const val TAG = "PUB_INTRO_FRAGMENT"

        fun newInstance(): PublishingIntroFragment {
            return PublishingIntroFragment()
        }
    }

    override val propertyName: String
        get() = NAME

    override val tagName: String
        get() = TAG

    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Both fields come from the same parent fragment and stay null if it lacks that interface;
     * every use is a safe call, so in that case the step is skipped without an error.
     */
    private var publishingCallbacks: PublishingCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        publishingCallbacks = parentFragment as? PublishingCallbacks
        stepperCallbacks = parentFragment as? StepperCallbacks

        // Runs before any view exists, so the parent learns this screen is active as soon as the
        // fragment is created.
        publishingCallbacks?.setState(PublishingOnBoardingNavDialogFragment.State.INTRO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepperCallbacks?.apply {
            // The step count is set here even though the stepper is hidden on this screen.
            setNumberOfSteps(7)
            hideStepper()
        }

        fragmentRecyclerView?.apply {
            // When the extension chain yields null, the existing layout params are kept unchanged.
            layoutParams = layoutParams.asFrameLayoutParams()?.updateHeightToMatchParent() ?: layoutParams
            // Adds only bottom padding, and clipToPadding = false lets items scroll through that
            // padded area instead of being cut off.
            setPadding(0, 0, 0, R.dimen.publishingRecyclerTopBotMargin.idToDimen(this.context))
            clipToPadding = false
        }

        navigationCallbacks?.apply {
            toolbar?.menu?.clear()
            setToolbarTitle(null)
            setFullScreen()
        }

        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with setFullScreen in onViewCreated, so leaving this screen restores the normal
        // chrome.
        navigationCallbacks?.removeFullScreen()
    }

    private fun setupView() {
        // Without a form, no state is built and the list stays empty.
        val form = publishingCallbacks?.agreementForm ?: return

        val agreementStatus = form.publishingAgreement.agreementStatus

        // Branch order matters: if no step is complete, the intro state wins whatever the status
        // is. Otherwise, with the global flag unset and a status other than UNDER_REVIEW, the
        // choice is made by status. Everything else falls to processing. Example: some steps
        // complete with UNDER_REVIEW gives processing, while COMPLETED with the flag unset only
        // logs and builds no list.
        when {
            !form.isAnyComplete() -> setupIntroState()
            !OnBoardingWrapper.completeOnPublishingState && agreementStatus != AgreementStatus.UNDER_REVIEW -> {
                when (agreementStatus) {
                    AgreementStatus.DRAFT,
                    AgreementStatus.ERROR,
                    AgreementStatus.INCOMPLETE -> {
                        setupDraftState()
                    }
                    AgreementStatus.COMPLETED -> {
                        // move to completed step
                        Log.d(TAG, "Move to Complete State")
                    }
                    else -> {
                    }
                }
            }
            else -> setupProcessingState()
        }

        // Runs after whichever state was built, and shows a floating error only when the status is
        // ERROR and a message is present.
        if (agreementStatus == AgreementStatus.ERROR && form.publishingAgreement.errorMessage != null) {

            CommonMessagesManager.show(activity, this, form.publishingAgreement.errorMessage ?:
                                       R.string.txt_something_went_wrong.idToString(context),
                                       CommonMessagesManager.Type.ERROR)
        }
    }

    private fun setupIntroState() {
        // Clearing first keeps a repeated setup from stacking duplicate items.
        adapter.clear()

        adapter.addItem(PublishingImageHeaderHolder())
        adapter.addItem(PublishingStartingInfoHolder())
        adapter.addItem(ConfirmButtonHolder(DataButtonForm(R.string.lb_lets_go_exclamation), {
            // Unlike the draft-state entries, this one uses SAVE_AND_CONTINUE, so the first visit
            // moves forward through the steps.
            navigationCallbacks?.pushFragment(PublishingBasicInfoFragment.newInstance(PublishingAction.SAVE_AND_CONTINUE))
        }))

        adapter.notifyDataSetChanged()
    }

    private fun setupDraftState() {
        val form = publishingCallbacks?.agreementForm ?: return
        val agreementStatus = form.publishingAgreement.agreementStatus

        adapter.clear()

        // All items are built first and inserted at position 0 in one call, followed by a single
        // full refresh.
        adapter.addItems(0, mutableListOf<AbstractFlexibleItem<*>>().apply {
            add(PublishingImageHeaderHolder())
            add(TitleHeaderHolder(DataTitleHeaderForm(R.string.lb_publishing_draft_title)))
            add(StepOptionHolder(form.basicInfoStepOptionForm, this@PublishingIntroFragment::goToBasicInformation))
            add(StepOptionHolder(form.addressStepOptionForm, this@PublishingIntroFragment::goToAddressInformation))
            add(StepOptionHolder(form.writerInfoStepOptionForm, this@PublishingIntroFragment::goToWriterInformation))
            add(StepOptionHolder(form.businessInformationStepOptionForm, this@PublishingIntroFragment::goToBusinessInformation))
            add(StepOptionHolder(form.publisherInformationStepOptionForm, this@PublishingIntroFragment::goToTerminationLetterInformation))
            add(StepOptionHolder(form.idVerifyStepOptionForm, this@PublishingIntroFragment::goToIdVerificationInformation))

            // apply changes the form's own signing option. It is enabled only when every step is
            // complete and the status is not INCOMPLETE. For example, all steps complete with
            // ERROR enables it, while INCOMPLETE disables it.
            add(StepOptionHolder(form.signingStepOptionForm.apply {
                isEnabled = form.isAllCompleted() && agreementStatus != AgreementStatus.INCOMPLETE
            }, this@PublishingIntroFragment::goToSigningStepInformation))
        })

        adapter.notifyDataSetChanged()
    }

    /**
     * Each step handler pushes its section screen with SAVE_AND_RETURN, so saving brings the user
     * back to this list; the signature matches what StepOptionHolder expects as a callback.
     */
    private fun goToBasicInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingBasicInfoFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    private fun goToAddressInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingAddressInfoFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    private fun goToWriterInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingWriterInfoFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    private fun goToBusinessInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingBusinessInformationFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    private fun goToIdVerificationInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingVerificationFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    /**
     * Reached from the publisher information step option, and pushes the publisher information
     * screen.
     */
    private fun goToTerminationLetterInformation(button: LoadingButtonView) {
        navigationCallbacks?.pushFragment(PublishingPublisherInformationFragment.newInstance(PublishingAction.SAVE_AND_RETURN))
    }

    /**
     * Signing does not push a screen; it shows the warning action fragment through showFragment.
     */
    private fun goToSigningStepInformation(button: LoadingButtonView) {
        navigationCallbacks?.showFragment(PublishingWarningActionFragment.newInstance())
    }

    private fun setupProcessingState() {
        adapter.clear()

        adapter.addItem(PublishingImageHeaderHolder())
        adapter.addItem(PublishingProcessingInfoHolder())
        adapter.addItem(SecondaryConfirmButtonHolder(DataButtonForm(R.string.lb_contact_us), {
            // This button goes through mainCallbacks rather than navigationCallbacks to open the
            // contact screen.
            mainCallbacks?.pushFragment(ContactFragment.newInstance())
        }))

        adapter.notifyDataSetChanged()
    }
}
